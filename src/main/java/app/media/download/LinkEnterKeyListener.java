package app.media.download;

import android.view.KeyEvent;
import android.view.View;

public final class LinkEnterKeyListener implements View.OnKeyListener {
    public final HomeFragment fragment;

    public LinkEnterKeyListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The link is re-read on every key event, not only on Enter.
        fragment.inputValue = fragment.linkInput.getText().toString();
        boolean handled = false;
        // react when the enter key is released
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Only text containing an Instagram https address is fetched. Other text is ignored,
            // but the Enter release is still consumed.
            if (fragment.inputValue.contains("https://www.instagram.com") || fragment.inputValue.contains("https://instagram.com")) {
                // The fetch asks for the storage permission when it is missing, and a grant then
                // downloads what it read.
                fragment.linkInput.setText(fragment.inputValue);
                fragment.fetchMedia(fragment.inputValue);
            }
            handled = true;
        }
        // True only for an Enter release, so all other keys reach the input field normally.
        return handled;
    }
}
