package app.media.download;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class EnterKeyListener implements View.OnKeyListener {

    public final PasteFragment fragment;


    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != 66 || event.getAction() != 1) {
            return false;
        }
        fragment.loadProfile(fragment.profileLinkInput.getText().toString());
        View focusedView = fragment.q0().getCurrentFocus();
        if (focusedView == null) {
            return true;
        }
        ((InputMethodManager) fragment.q0().getSystemService("input_method")).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        return true;
    }

    public EnterKeyListener(PasteFragment fragment) {
        this.fragment = fragment;
    }

}
