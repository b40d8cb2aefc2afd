/*
 * When the attached view is clicked, builds an intent for UserLogin from the paste fragment's r0()
 * and passes it to C0.
 */
package app.media.download;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.UserLogin;

public final class LoginClickListener implements View.OnClickListener {

    public final PasteFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.C0(new Intent(fragment.r0(), UserLogin.class));
    }

    public LoginClickListener(PasteFragment fragment) {
        this.fragment = fragment;
    }

}
