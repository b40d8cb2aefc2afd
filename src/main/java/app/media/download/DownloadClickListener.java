package app.media.download;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final StoryVideoFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryVideoFragment storyVideoFragment = fragment;
        // When the check returns 0, the download starts at once, without pausing playback or
        // asking for permission.
        if (d.i.c.a.a(storyVideoFragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            storyVideoFragment.downloadStory();
            return;
        }
        // Video and story progress pause first, so they hold still while the request is pending.
        storyVideoFragment.videoView.pause();
        storyVideoFragment.host.onMediaPause();
        storyVideoFragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
    }

    public DownloadClickListener(StoryVideoFragment storyVideoFragment) {
        fragment = storyVideoFragment;
    }
}
