/*
 * Switches the history list between one and two columns. Each switch installs a new
 * GridLayoutManager and keeps isGridView, layoutIcon and the button image in step.
 */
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
        // The span is chosen from the state before the flip: true gives 1 column, false gives 2.
        int spanCount;
        int icon;
        if (fragment.isGridView) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        RecyclerView recyclerView = fragment.downloadList;
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.m(), spanCount));
        fragment.isGridView = !fragment.isGridView;
        ImageView button = fragment.listViewButton;
        // After the flip, true means two columns and shows the list icon as the way back; false
        // means one column and shows the grid icon.
        if (fragment.isGridView) {
            icon = R.drawable.list;
        } else {
            icon = R.drawable.grid;
        }
        fragment.layoutIcon = icon;
        button.setImageResource(icon);
    }

    public LayoutToggleListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

}
