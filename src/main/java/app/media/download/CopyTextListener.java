/*
 * Copies the bottom modal's extraText to the clipboard as plain text. The toast is built from
 * titleText, so a title of Bio shows "Bio copied" while the copied text is extraText.
 */
package app.media.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CopyTextListener implements View.OnClickListener {

    public final BottomModalFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Toast.makeText(fragment.r0(), fragment.titleText + " copied", Toast.LENGTH_SHORT).show();
        ((ClipboardManager) fragment.r0().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", fragment.extraText));
    }

    public CopyTextListener(BottomModalFragment fragment) {
        this.fragment = fragment;
    }

}
