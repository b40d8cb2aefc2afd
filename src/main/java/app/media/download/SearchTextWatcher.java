/*
 * Keeps the home fragment's clear button in step with the link field. Non-blank text shows the
 * active icon and wires up ClearSearchListener; blank text shows the plain icon and removes the
 * click handler.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.evvavan.android.R;

public class SearchTextWatcher implements TextWatcher {
    public final HomeFragment fragment;

    
    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first means text of only spaces counts as blank, e.g. "   " shows the plain
        // icon and makes the button do nothing.
        if (s.toString().trim().length() >= 1) {
            fragment.clearInput.setImageResource(R.drawable.active_cancel);
            fragment.clearInput.setOnClickListener(new ClearSearchListener(this));
        } else {
            fragment.clearInput.setImageResource(R.drawable.cancel_icon);
            fragment.clearInput.setOnClickListener(null);
        }
    }


    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    public SearchTextWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
