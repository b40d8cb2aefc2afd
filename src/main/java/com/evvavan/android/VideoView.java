/*
 * Plays the video at the "location" extra with playback controls and hands completion to
 * VideoCompletionListener. The position is saved in onPause and restored in onResume, so leaving
 * and returning continues where playback stopped.
 */
package com.evvavan.android;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;

import d.b.c.j_2;

import app.actions.VideoCompletionListener;

public class VideoView extends j_2 {

    public android.widget.VideoView videoView;
    /**
     * Milliseconds; it is 0 until the first pause, so the onResume right after onCreate seeks to
     * the start.
     */
    public int savedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dark));
        }

        videoView = findViewById(R.id.video_player);
        String videoPath = getIntent().getStringExtra("location");
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read before pausing, so the saved value is the spot where playback stopped.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(savedPosition);
        videoView.start();
    }
}
