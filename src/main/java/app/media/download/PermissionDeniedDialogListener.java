/*
 * Closes the dialog and shows a short toast saying the download cannot go ahead without
 * permission, whichever button was pressed. Nothing further is requested.
 */
package app.media.download;

import android.content.DialogInterface;
import android.widget.Toast;

public final class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(fragment.r0(), "Unable to download without permission", Toast.LENGTH_SHORT).show();
    }

    public PermissionDeniedDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
