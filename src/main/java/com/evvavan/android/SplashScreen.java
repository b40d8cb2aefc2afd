/*
 * Shows the splash layout, then uses a new Handler to post a SplashFinishTask built with this
 * activity, to run after SPLASH_DELAY milliseconds (1.5 seconds); that task does the handover.
 */
package com.evvavan.android;

import android.os.Bundle;
import android.os.Handler;

import d.b.c.j_2;

import app.actions.SplashFinishTask;

/**
 * Launcher screen: shows the app's name, then hands over to MainActivity.
 */
public class SplashScreen extends j_2 {

    public static final int SPLASH_DELAY = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new Handler().postDelayed(new SplashFinishTask(this), SPLASH_DELAY);
    }
}
