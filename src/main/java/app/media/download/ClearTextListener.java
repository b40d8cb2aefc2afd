/*
 * Empties the history fragment's search input when the attached view is clicked, leaving the field
 * holding an empty string.
 */
package app.media.download;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {

    public final HistoryFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.searchInput.setText("");
    }

    public ClearTextListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

}
