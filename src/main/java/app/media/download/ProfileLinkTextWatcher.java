/*
 * Keeps PasteFragment's clear button in step with the link field: every text change switches its
 * icon and attaches or removes its click listener, while the before and after hooks do nothing.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.evvavan.android.R;

//for text watching in paste link
public class ProfileLinkTextWatcher implements TextWatcher {

    public final PasteFragment fragment;

    public ProfileLinkTextWatcher(PasteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Whitespace-only input counts as empty, so the clear button stays inactive and has no
        // click listener.
        if (charSequence.toString().trim().length() >= 1) {
            // Example: "a" or " a " shows the active icon, while "   " trims to nothing and takes
            // the else branch.
            fragment.clearInputButton.setImageResource(R.drawable.active_cancel);
            // A fresh listener is attached on every change while the text is non-empty.
            fragment.clearInputButton.setOnClickListener(new ClearInputListener(this));
        } else {
            fragment.clearInputButton.setImageResource(R.drawable.cancel_icon);
            // With the listener removed, a tap on the inactive icon does nothing.
            fragment.clearInputButton.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
