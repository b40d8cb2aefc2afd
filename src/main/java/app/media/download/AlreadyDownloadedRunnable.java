package app.media.download;

/**
 * Tells the user that the link in the input is already in the download history.
 */
public final class AlreadyDownloadedRunnable implements Runnable {

    public final HomeFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        e.d.b.c.a.H(fragment.r0(), "Already downloaded");
    }

    public AlreadyDownloadedRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
