/*
 * A modal with no logic of its own: T inflates the fragment_why_login_modal layout without
 * attaching it to the container, and Q only defers to the superclass.
 */
package app.media.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvavan.android.R;

import e.d.b.c.h.e_2;

public class WhyLoginModalFragment extends e_2 {

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_why_login_modal, container, false);
    }
}
