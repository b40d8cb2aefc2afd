package app.media.download;

import android.view.View;

/**
 * Any click, whatever view it comes from, forwards to onRestoreClicked on the owning callback's
 * fragment.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final RestoreMembershipCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onRestoreClicked();
    }

    public DismissClickListener(RestoreMembershipCallback restoreMembershipCallback) {
        owner = restoreMembershipCallback;
    }
}
