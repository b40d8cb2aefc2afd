/*
 * Dialog button handler that closes the dialog first and then runs the same onRestoreClicked path
 * as RestoreClickListener, so both entry points lead to one place.
 */
package app.media.download;

import android.content.DialogInterface;

public final class RestoreDialogListener implements DialogInterface.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.onRestoreClicked();
    }

    public RestoreDialogListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}
