package app.media.download;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {

    public final HistoryFragment.ClearButtonHolder holder;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        holder.outer.searchInput.setText("");
    }

    public ClearTextListener(HistoryFragment.ClearButtonHolder clearButtonHolder) {
        holder = clearButtonHolder;
    }

}
