package app.media.download;

import android.content.pm.PackageManager;
import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final StoryVideoFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When the permission is held, the download starts at once, without pausing playback or
        // asking for permission.
        if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            fragment.downloadStory();
            return;
        }
        // Video and story progress pause first, so they hold still while the request is pending.
        fragment.videoView.pause();
        fragment.host.onMediaPause();
        fragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
    }

    public DownloadClickListener(StoryVideoFragment storyVideoFragment) {
        fragment = storyVideoFragment;
    }
}
