package app.media.download;

import android.view.View;

/**
 * Clicks on any view forward to onRestoreClicked on the owning callback's fragment.
 */
public final class ReturnClickListener implements View.OnClickListener {
    public final RestoreMembershipCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onRestoreClicked();
    }

    public ReturnClickListener(RestoreMembershipCallback restoreMembershipCallback) {
        owner = restoreMembershipCallback;
    }
}
