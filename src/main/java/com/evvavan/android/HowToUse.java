/*
 * A plain screen that only shows activity_how_to_use; goBack finishes it and takes a View so that
 * a layout can bind it as a click handler.
 */
package com.evvavan.android;

import android.os.Bundle;
import android.view.View;

import d.b.c.j_2;

/**
 * Explains in a few steps how to copy a link in Instagram and download it here.
 */
public class HowToUse extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
    }

    public void goBack(View v) {
        finish();
    }
}
