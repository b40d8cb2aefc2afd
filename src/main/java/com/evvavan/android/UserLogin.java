/*
 * Login entry screen: tapping the login button opens InstagramWebview, and showLogin opens a
 * WhyLoginModalFragment sheet tagged "WhyLogin". A connectivity receiver is registered while the
 * screen is in front, from onResume to onPause.
 */
package com.evvavan.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import d.b.c.j_2;

import app.media.download.WhyLoginModalFragment;
import app.ui.dialog.ConnectivityReceiver;

public class UserLogin extends j_2 implements View.OnClickListener {

    public LinearLayout loginButton;

    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the login button registers this activity as its listener; the id check keeps any
        // other view from starting the login.
        if (view.getId() == R.id.login)
            startActivity(new Intent(this, InstagramWebview.class));
    }

    public void showLogin(View view) {
        WhyLoginModalFragment loginSheet = new WhyLoginModalFragment();
        loginSheet.I0(E(), "WhyLogin");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
}
