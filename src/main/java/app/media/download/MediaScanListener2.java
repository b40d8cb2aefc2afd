package app.media.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One shared instance serves every scan, since the listener keeps no per-scan state.
     */
    public static final MediaScanListener2 instance = new MediaScanListener2();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        int code = StoryVideoFragment.StoryVideoDownloadTask.defaultCode;
    }
}
