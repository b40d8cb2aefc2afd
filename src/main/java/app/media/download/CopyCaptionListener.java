/*
 * Copies the home fragment's caption to the clipboard as plain text and confirms with a short
 * toast. The fetch callbacks set that caption, and a post with no caption copies an empty string.
 */
package app.media.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CopyCaptionListener implements View.OnClickListener {

    public final HomeFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((ClipboardManager) fragment.r0().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", fragment.caption));
        Toast.makeText(fragment.r0(), "Caption copied", Toast.LENGTH_SHORT).show();
    }

    public CopyCaptionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
