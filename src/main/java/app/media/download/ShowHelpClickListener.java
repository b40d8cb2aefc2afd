package app.media.download;

import android.view.View;

/**
 * Clicks forward to onPurchaseClicked on the UpgradeCallback's fragment, ignoring which view was
 * tapped.
 */
public final class ShowHelpClickListener implements View.OnClickListener {
    public final UpgradeCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onPurchaseClicked();
    }

    public ShowHelpClickListener(UpgradeCallback upgradeCallback) {
        owner = upgradeCallback;
    }
}
