package app.media.download;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.UserLogin;

public final class LoginClickListener implements View.OnClickListener {

    public final ProfileDownloadFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.C0(new Intent(fragment.r0(), UserLogin.class));
    }

    public LoginClickListener(ProfileDownloadFragment fragment) {
        this.fragment = fragment;
    }

}
