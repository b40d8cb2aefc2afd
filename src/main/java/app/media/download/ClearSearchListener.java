/*
 * Clears the home fragment's link input on click; SearchTextWatcher installs this listener only
 * while that field holds non-blank text.
 */
package app.media.download;

import android.view.View;

public final class ClearSearchListener implements View.OnClickListener {

    public final SearchTextWatcher watcher;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        watcher.fragment.linkInput.setText("");
    }

    public ClearSearchListener(SearchTextWatcher searchTextWatcher) {
        watcher = searchTextWatcher;
    }

}
