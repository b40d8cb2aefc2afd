/*
 * Dismisses the dialog, then passes the WRITE_EXTERNAL_STORAGE name and a null second argument to
 * HomeFragment's permissionLauncher.
 */
package app.media.download;

import android.content.DialogInterface;

/**
 * Positive button of HomeFragment's storage rationale dialog: asks for the permission again.
 */
public final class FeedGrantPermissionClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the permission request, so it is gone first.
        dialog.dismiss();
        fragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
    }

    public FeedGrantPermissionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
