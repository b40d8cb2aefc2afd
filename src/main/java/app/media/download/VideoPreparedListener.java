/*
 * Runs when the MediaPlayer has prepared the story video: starts playback in the fragment's
 * videoView, gives it focus, calls the host's onLoad and hides the loading ProgressBar passed in
 * at construction.
 */
package app.media.download;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final StoryVideoFragment fragment;
    public final ProgressBar progressBar;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        fragment.videoView.start();
        fragment.videoView.requestFocus();
        fragment.host.onLoad();
        progressBar.setVisibility(View.GONE);
    }

    public VideoPreparedListener(StoryVideoFragment storyVideoFragment, ProgressBar progressBar) {
        fragment = storyVideoFragment;
        this.progressBar = progressBar;
    }
}
