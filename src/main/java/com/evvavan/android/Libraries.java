/*
 * Shows the libraries layout and nothing else; goBack takes a clicked View and finishes the
 * activity to return to the previous screen.
 */
package com.evvavan.android;

import android.os.Bundle;
import android.view.View;

import d.b.c.j_2;

/**
 * Lists the open-source libraries the app uses.
 */
public class Libraries extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraries);
    }

    public void goBack(View v) {
        finish();
    }
}
