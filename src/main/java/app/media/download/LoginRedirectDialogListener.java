/*
 * Handles a dialog button by dismissing the dialog, then passing an Intent for UserLogin, built
 * with the fragment's r0 as context, to the fragment's C0. The button index is ignored, so every
 * button using this listener does the same thing.
 */
package app.media.download;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvavan.android.UserLogin;

public final class LoginRedirectDialogListener implements DialogInterface.OnClickListener {
    public final PremiumPurchaseFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        d.o.c.m dialogFragment = fragment;
        dialogInterface.dismiss();
        dialogFragment.C0(new Intent(dialogFragment.r0(), UserLogin.class));
    }

    public LoginRedirectDialogListener(PremiumPurchaseFragment premiumPurchaseFragment) {
        fragment = premiumPurchaseFragment;
    }
}
