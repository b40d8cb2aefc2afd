/*
 * When run, shows a short toast built from the fragment's r0() result; the fragment reference is
 * held for as long as the runnable lives.
 */
package app.media.download;

import android.widget.Toast;

/**
 * Tells the user that the link in the input is already in the download history.
 */
public final class AlreadyDownloadedRunnable implements Runnable {

    public final HomeFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(fragment.r0(), "Already downloaded", Toast.LENGTH_SHORT).show();
    }

    public AlreadyDownloadedRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
