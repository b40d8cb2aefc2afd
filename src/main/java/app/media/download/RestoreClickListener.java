/*
 * Forwards every click on its view to PremiumPurchaseFragment.onRestoreClicked and uses nothing
 * from the view itself.
 */
package app.media.download;

import android.view.View;

public final class RestoreClickListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.onRestoreClicked();
    }

    public RestoreClickListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}
