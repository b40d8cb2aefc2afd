/*
 * ImageSaver hands this one shared instance to each media scan it starts, and the callback does
 * nothing with the scanned path or content URI.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
