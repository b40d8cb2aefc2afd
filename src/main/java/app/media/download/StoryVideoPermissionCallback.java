package app.media.download;

import android.widget.Toast;

/**
 * Receives the permission result as a Boolean, and true starts the download at once.
 */
public final class StoryVideoPermissionCallback implements d.a.e.b {
    public final StoryVideoFragment fragment;

    @Override // d.a.e.b
    public final void a(Object obj) {
        StoryVideoFragment storyVideoFragment = fragment;
        Boolean bool = (Boolean) obj;
        if (!bool.booleanValue()) {
            if (!(d.i.c.a.a(storyVideoFragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
                d.o.c.b0 fragmentManager = storyVideoFragment.v;
                // A null v skips the k check and falls through to the settings message.
                if (fragmentManager != null ? fragmentManager.k("android.permission.WRITE_EXTERNAL_STORAGE") : false) {
                    Toast.makeText(storyVideoFragment.r0(), "Unable to download without storage permission", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached when the READ check returns 0, or when the k check is false or not made.
            Toast.makeText(storyVideoFragment.r0(), "Please provide storage permission from settings", Toast.LENGTH_SHORT).show();
        } else {
            storyVideoFragment.downloadStory();
        }
    }

    public StoryVideoPermissionCallback(StoryVideoFragment storyVideoFragment) {
        fragment = storyVideoFragment;
    }
}
