/*
 * Forwards every click on its view to PremiumPurchaseFragment.onPurchaseClicked and uses nothing
 * from the view itself.
 */
package app.media.download;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.onPurchaseClicked();
    }

    public PurchaseClickListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}
