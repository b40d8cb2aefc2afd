package app.media.download;

import android.view.View;

public final class ClearInputListener implements View.OnClickListener {

    public final SearchTextWatcher2 binding;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        binding.fragment.profileLinkInput.setText("");
    }

    public ClearInputListener(SearchTextWatcher2 searchTextWatcher2) {
        binding = searchTextWatcher2;
    }

}
