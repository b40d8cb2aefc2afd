package app.media.download;

import android.content.DialogInterface;

public final class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        e.d.b.c.a.H(fragment.r0(), "Unable to download without permission");
    }

    public PermissionDeniedDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
