package app.media.download;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

public final class LayoutToggleListener implements View.OnClickListener {

    public final HistoryFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        int n;
        if (fragment.isGridView) {
            i = 1;
        } else {
            i = 2;
        }
        RecyclerView recyclerView = fragment.downloadList;
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.m(), i));
        fragment.isGridView = true ^ fragment.isGridView;
        ImageView button = fragment.listViewButton;
        if (fragment.isGridView) {
            n = R.drawable.list;
        } else {
            n = R.drawable.grid;
        }
        fragment.layoutIcon = n;
        button.setImageResource(n);
    }

    public LayoutToggleListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

}
