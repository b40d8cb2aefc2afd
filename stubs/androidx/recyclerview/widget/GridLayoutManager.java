// Stand-in for AndroidX RecyclerView's GridLayoutManager: a vertical list in spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(1, false, spanCount);
    }
}
