/*
 * Empties the profile-link field of the paste fragment, reached through the given watcher, when
 * the attached view is clicked.
 */
package app.media.download;

import android.view.View;

public final class ClearInputListener implements View.OnClickListener {

    public final ProfileLinkTextWatcher watcher;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        watcher.fragment.profileLinkInput.setText("");
    }

    public ClearInputListener(ProfileLinkTextWatcher watcher) {
        this.watcher = watcher;
    }

}
