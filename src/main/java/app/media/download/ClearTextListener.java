package app.media.download;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {

    public final HistoryFragment holder;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        holder.searchInput.setText("");
    }

    public ClearTextListener(HistoryFragment clearButtonHolder) {
        holder = clearButtonHolder;
    }

}
