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
        if (s.toString().trim().length() >= 1) {
            fragment.clearButton.setImageResource(R.drawable.active_cancel);
            fragment.clearButton.setOnClickListener(new ClearSearchListener(this));
        } else {
            fragment.clearButton.setImageResource(R.drawable.cancel_icon);
            fragment.clearButton.setOnClickListener(null);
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
