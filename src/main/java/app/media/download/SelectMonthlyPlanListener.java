/*
 * Handles a click on the monthly plan: it checks only the monthly radio, highlights its container
 * and clears the other two backgrounds. It then stores plan "Monthly" at price 129 on the fragment
 * and reports "Monthly", a "3 Months" label and "129" to the fragment's listener.
 */
package app.media.download;

import android.view.View;

import com.evvavan.android.R;

public final class SelectMonthlyPlanListener implements View.OnClickListener {
    public final PremiumPurchaseFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.starterRadio.setChecked(false);
        fragment.monthlyRadio.setChecked(true);
        fragment.yearlyRadio.setChecked(false);
        fragment.monthlyContainer.setBackgroundResource(R.drawable.light_grey);
        fragment.starterContainer.setBackground(null);
        fragment.yearlyContainer.setBackground(null);
        fragment.plan = "Monthly";
        fragment.price = 129;
        fragment.listener.onResult("Monthly", "3 Months", String.valueOf(129));
    }

    public SelectMonthlyPlanListener(PremiumPurchaseFragment premiumPurchaseFragment) {
        fragment = premiumPurchaseFragment;
    }
}
