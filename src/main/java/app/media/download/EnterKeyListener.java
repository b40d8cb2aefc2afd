/*
 * Submits the profile-link field to the paste fragment's loadProfile when Enter is released. It
 * then hides the soft keyboard, using the window token of the view returned by
 * q0().getCurrentFocus().
 */
package app.media.download;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class EnterKeyListener implements View.OnKeyListener {

    public final PasteFragment fragment;


    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is handled, so one press loads once; every other key or action
        // returns false and is left to the field.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        fragment.loadProfile(fragment.profileLinkInput.getText().toString());
        View focusedView = fragment.q0().getCurrentFocus();
        // With no focused view there is no window token, so the keyboard step is skipped but the
        // key still counts as handled.
        if (focusedView == null) {
            return true;
        }
        ((InputMethodManager) fragment.q0().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        return true;
    }

    public EnterKeyListener(PasteFragment fragment) {
        this.fragment = fragment;
    }

}
