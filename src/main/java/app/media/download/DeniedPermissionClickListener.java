/*
 * Handles the CANCEL button of the storage-permission dialog built by ProfilePermissionCallback by
 * closing that dialog and showing a short toast saying that media cannot be downloaded without the
 * permission.
 */
package app.media.download;

import android.content.DialogInterface;
import android.widget.Toast;

public final class DeniedPermissionClickListener implements DialogInterface.OnClickListener {
    public final PasteFragment fragment;

    public DeniedPermissionClickListener(PasteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Toast.makeText(fragment.r0(), "Unable to download without permission", Toast.LENGTH_SHORT).show();
    }
}
