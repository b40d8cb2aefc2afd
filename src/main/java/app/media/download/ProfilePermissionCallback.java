/*
 * Takes the outcome of a storage-permission request for PasteFragment as a Boolean and acts only
 * on a denial. When read access is still missing and the host's k check for write access returns
 * true, it shows a dialog whose GRANT and CANCEL buttons go to WritePermissionDialogListener and
 * DeniedPermissionClickListener; in every other denied case it asks the user to grant the
 * permission from settings.
 */
package app.media.download;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.Html;
import android.widget.Toast;

import com.evvavan.android.R;

public final class ProfilePermissionCallback implements d.a.e.b {
    public final PasteFragment fragment;

    public ProfilePermissionCallback(PasteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        Boolean granted = (Boolean) obj;
        // A true result ends here with nothing shown.
        if (!granted) {
            int permission = d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                d.o.c.b0 host = fragment.v;
                // explain the permission when a rationale should be shown
                if (host != null && host.k("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.r0(), R.style.AlertDialogTheme);
                    builder.setMessage(Html.fromHtml("<span style='color: #101010'>Permission required to download media</span>"));
                    builder.setPositiveButton("GRANT", new WritePermissionDialogListener(fragment));
                    builder.setNegativeButton("CANCEL", new DeniedPermissionClickListener(fragment));
                    builder.show();
                    return;
                }
            }
            // Reached when read access is already granted, the host is null or k returns false;
            // the dialog branch returns early, so the toast and the dialog never both appear.
            Toast.makeText(fragment.r0(), "Please provide storage permission from settings", Toast.LENGTH_SHORT).show();
        }
    }
}
