/*
 * Calls finish on the VideoView as soon as the MediaPlayer reports completion. The player argument
 * is not used.
 */
package app.actions;

import android.media.MediaPlayer;

import com.evvavan.android.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.finish();
    }

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }
}
