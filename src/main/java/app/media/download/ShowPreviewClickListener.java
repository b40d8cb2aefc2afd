package app.media.download;

import android.view.View;

/**
 * Clicks forward to onPurchaseClicked on the UpgradeCallback's fragment, whatever view was tapped.
 */
public final class ShowPreviewClickListener implements View.OnClickListener {
    public final UpgradeCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onPurchaseClicked();
    }

    public ShowPreviewClickListener(UpgradeCallback upgradeCallback) {
        owner = upgradeCallback;
    }
}
