/*
 * Dismisses the dialog, then calls the paste fragment's permissionLauncher with the
 * WRITE_EXTERNAL_STORAGE permission name, whichever dialog button was pressed.
 */
package app.media.download;

import android.content.DialogInterface;

public final class WritePermissionDialogListener implements DialogInterface.OnClickListener {

    public final PasteFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
    }

    public WritePermissionDialogListener(PasteFragment fragment) {
        this.fragment = fragment;
    }

}
