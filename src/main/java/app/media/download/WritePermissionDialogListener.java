package app.media.download;

import android.content.DialogInterface;

public final class WritePermissionDialogListener implements DialogInterface.OnClickListener {

    public final ProfileDownloadFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
    }

    public WritePermissionDialogListener(ProfileDownloadFragment fragment) {
        this.fragment = fragment;
    }

}
