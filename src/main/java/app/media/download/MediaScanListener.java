package app.media.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * A shared, stateless scan callback. The scanned path and URI are ignored.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // nothing to do after the scan
        int marker = HomeFragment.DEFAULT_INDEX;
    }
}
