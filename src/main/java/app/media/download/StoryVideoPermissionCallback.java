/*
 * Handles the storage permission answer for StoryVideoFragment. A grant starts the download
 * through downloadStory; a denial shows one of two toasts, chosen by whether READ_EXTERNAL_STORAGE
 * is held and by the result of k on the fragment's v.
 */
package app.media.download;

import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Receives the permission result as a Boolean, and true starts the download at once.
 */
public final class StoryVideoPermissionCallback implements d.a.e.b {
    public final StoryVideoFragment fragment;

    @Override
    public final void a(Object obj) {
        // obj must be a non-null Boolean, because the negation below unboxes it.
        Boolean granted = (Boolean) obj;
        if (!granted) {
            if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                d.o.c.b0 host = fragment.v;
                // A null v skips the k check and falls through to the settings message.
                if (host != null && host.k("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Only the case with READ not held, v present and k true gets this message and
                    // returns.
                    Toast.makeText(fragment.r0(), "Unable to download without storage permission", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached when the READ permission is held, or when the k check is false or not made.
            Toast.makeText(fragment.r0(), "Please provide storage permission from settings", Toast.LENGTH_SHORT).show();
        } else {
            fragment.downloadStory();
        }
    }

    public StoryVideoPermissionCallback(StoryVideoFragment fragment) {
        this.fragment = fragment;
    }
}
