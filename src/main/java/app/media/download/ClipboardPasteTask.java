/*
 * Passes the clipboard's first item to the paste fragment's loadProfile. It skips the call only
 * when the READ_EXTERNAL_STORAGE check fails and the profile-link field already shows that exact
 * text.
 */
package app.media.download;

import android.content.pm.PackageManager;
import android.util.Log;

public final class ClipboardPasteTask implements Runnable {

    public final PasteFragment fragment;


    @Override // java.lang.Runnable
    public final void run() {
        if (fragment.clipboardManager.hasPrimaryClip()) {
            // A clip without text (an image, say) counts as empty text.
            CharSequence clip = fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            String text = clip == null ? "" : clip.toString();
            // Either condition is enough, so with the check passing the same text is loaded again
            // on every run.
            if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || !fragment.profileLinkInput.getText().toString().equals(text)) {
                fragment.loadProfile(text);
                return;
            }
            return;
        }
        // Reached only when the clipboard holds no clip at all.
        Log.e("CLIPBOARD", "NO DATA");
    }

    public ClipboardPasteTask(PasteFragment profileDownloadFragment) {
        fragment = profileDownloadFragment;
    }

}
