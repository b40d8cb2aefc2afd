/*
 * Reads the first clipboard item into the home fragment's inputValue. For post, story or reel
 * links it puts the text in the link field and passes it to fetchMedia. The field shows the link
 * as copied, while the fetched value has reel rewritten to p.
 */
package app.media.download;

import android.content.ClipData;
import android.content.pm.PackageManager;
import android.util.Log;

public final class ClipboardCheckTask implements Runnable {

    public final HomeFragment fragment;


    @Override // java.lang.Runnable
    public final void run() {
        if (fragment.clipboardManager.hasPrimaryClip()) {
            ClipData.Item item = fragment.clipboardManager.getPrimaryClip().getItemAt(0);
            Log.d("HOME_FRAGMENT", "getCopiedText: " + item.getText());
            fragment.inputValue = item.getText() == null ? "" : item.getText().toString();
            if (fragment.inputValue.contains("/p/") || fragment.inputValue.contains("instagram.com/stories/") || fragment.inputValue.contains("instagram.com/reel/")) {
                // With the READ_EXTERNAL_STORAGE check returning PERMISSION_GRANTED the link is
                // always fetched; otherwise it is fetched only when the field does not already
                // show it, so the same clip is not fetched twice.
                if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    fragment.linkInput.setText(fragment.inputValue);
                    if (fragment.inputValue.contains("instagram.com/reel/")) {
                        // For example instagram.com/reel/ABC/ becomes instagram.com/p/ABC/ after
                        // the field has already been set to the reel form.
                        fragment.inputValue = fragment.inputValue.replace("reel", "p");
                    }
                } else if (!fragment.linkInput.getText().toString().equals(fragment.inputValue)) {
                    fragment.linkInput.setText(fragment.inputValue);
                    if (fragment.inputValue.contains("instagram.com/reel/")) {
                        fragment.inputValue = fragment.inputValue.replace("reel", "p");
                    }
                } else {
                    return;
                }
                fragment.fetchMedia(fragment.inputValue);
            }
        }
    }

    public ClipboardCheckTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
