/*
 * Selects the yearly plan. It checks only its radio, highlights only its container, stores Yearly
 * and a price of 499, and reports the name, "1 Year" and "499" to the fragment's listener.
 */
package app.media.download;

import android.view.View;

import com.evvavan.android.R;

public final class YearlyPlanListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.starterRadio.setChecked(false);
        fragment.monthlyRadio.setChecked(false);
        fragment.yearlyRadio.setChecked(true);
        fragment.yearlyContainer.setBackgroundResource(R.drawable.light_grey);
        fragment.starterContainer.setBackground(null);
        fragment.monthlyContainer.setBackground(null);
        fragment.plan = "Yearly";
        // OrderCallback sends this price multiplied by 100, so 499 becomes 49900.
        fragment.price = 499;
        fragment.listener.onResult("Yearly", "1 Year", String.valueOf(499));
    }

    public YearlyPlanListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}
