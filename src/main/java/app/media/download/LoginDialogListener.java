/*
 * Dismisses the dialog first, then builds an intent for UserLogin from the home fragment's j() and
 * passes it to C0, whichever dialog button was pressed.
 */
package app.media.download;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvavan.android.UserLogin;

public final class LoginDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.C0(new Intent(fragment.j(), UserLogin.class));
    }

    public LoginDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
