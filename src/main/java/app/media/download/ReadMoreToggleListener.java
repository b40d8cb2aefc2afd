/*
 * Toggles the caption's line limit on each click, using the current maxLines as the state and
 * setting the label to match.
 */
package app.media.download;

import android.view.View;

/**
 * Shows the whole preview caption, or folds it back to its first lines.
 */
public final class ReadMoreToggleListener implements View.OnClickListener {
    public static final int FOLDED_LINES = 2;

    public final HomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only a limit of exactly 2 counts as folded; an unlimited caption, or one that starts at
        // 3 lines, is folded to 2 on the first click.
        if (fragment.previewCaption.getMaxLines() == FOLDED_LINES) {
            fragment.previewCaption.setMaxLines(Integer.MAX_VALUE);
            fragment.readMoreView.setText("Read less");
        } else {
            fragment.previewCaption.setMaxLines(FOLDED_LINES);
            fragment.readMoreView.setText("Read more");
        }
    }

    public ReadMoreToggleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
