/*
 * Pulls the hashtags out of the fragment's caption, joins them into one string and puts it on the
 * clipboard, or shows a toast when the caption has none.
 */
package app.media.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class HashtagCopyListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HashtagCopyListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Newlines are removed rather than turned into spaces, so a tag at a line end merges with
        // the first word of the next line.
        String[] words = fragment.caption.replace("\n", "").split(" ");
        StringBuilder hashtags = new StringBuilder();
        for (String word : words) {
            if (word.contains("#")) {
                // For the word "a#b#c@d" the split gives ["a", "b", "c@d"]: index 0 is text before
                // the first '#', and "c@d" is dropped for holding '@', so only "#b" is appended.
                String[] parts = word.split("#");
                // skip the text before the first '#' and parts holding mentions
                for (int i = 1; i < parts.length; i++) {
                    if (!parts[i].contains("@")) {
                        hashtags.append("#");
                        // Tags are joined with no separator, so "#one #two" in the caption is
                        // copied as "#one#two".
                        hashtags.append(parts[i]);
                    }
                }
            }
        }
        // An empty builder means that no word held a tag without '@'.
        if (hashtags.toString().equals("")) {
            Toast.makeText(fragment.r0(), "No hashtags found", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) fragment.r0().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", hashtags.toString()));
            Toast.makeText(fragment.r0(), "HashTags copied", Toast.LENGTH_SHORT).show();
        }
    }
}
