/*
 * Selects the starter plan. It checks only its radio, highlights only its container, sets plan to
 * Starter and price to 59, and reports the name, "1 Month" and "59" to the fragment's listener.
 */
package app.media.download;

import android.view.View;

import com.evvavan.android.R;

public final class StarterPlanListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.starterRadio.setChecked(true);
        fragment.monthlyRadio.setChecked(false);
        fragment.yearlyRadio.setChecked(false);
        fragment.starterContainer.setBackgroundResource(R.drawable.light_grey);
        fragment.monthlyContainer.setBackground(null);
        fragment.yearlyContainer.setBackground(null);
        fragment.plan = "Starter";
        // OrderCallback later sends this price multiplied by 100, so 59 becomes 5900.
        fragment.price = 59;
        fragment.listener.onResult("Starter", "1 Month", String.valueOf(59));
    }

    public StarterPlanListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}
