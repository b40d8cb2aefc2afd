/*
 * Calls the home fragment's shareMedia with the "ig" key when the attached button is clicked.
 */
package app.media.download;

import android.view.View;

public final class InstagramClickListener implements View.OnClickListener {

    public final HomeFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.shareMedia("ig");
    }

    public InstagramClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
