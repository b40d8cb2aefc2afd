package app.media.download;

import android.view.View;

import com.evvavan.android.R;

public final class SelectMonthlyPlanListener implements View.OnClickListener {
    public final PremiumPurchaseFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumPurchaseFragment premiumPurchaseFragment = fragment;
        // The three radios are set by hand, so exactly one is checked after this click.
        premiumPurchaseFragment.starterRadio.setChecked(false);
        premiumPurchaseFragment.monthlyRadio.setChecked(true);
        premiumPurchaseFragment.yearlyRadio.setChecked(false);
        // Only the chosen plan's container keeps a background, and null clears the other two.
        premiumPurchaseFragment.monthlyContainer.setBackgroundResource(R.drawable.light_grey);
        premiumPurchaseFragment.starterContainer.setBackground(null);
        premiumPurchaseFragment.yearlyContainer.setBackground(null);
        // The fields change before the listener call, so the fragment already holds the new plan
        // and the price 129, which is sent as "129".
        premiumPurchaseFragment.plan = "Monthly";
        premiumPurchaseFragment.price = 129;
        premiumPurchaseFragment.listener.onResult("Monthly", "3 Months", String.valueOf(129));
    }

    public SelectMonthlyPlanListener(PremiumPurchaseFragment premiumPurchaseFragment) {
        fragment = premiumPurchaseFragment;
    }
}
