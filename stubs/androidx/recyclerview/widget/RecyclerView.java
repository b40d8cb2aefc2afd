// Stand-in for AndroidX RecyclerView: shows every item of its adapter at once (no recycling) in a
// scrolling column, row or grid chosen by its layout manager, each item padded by the offsets of
// the item decorations; the items are made again when the adapter reports a change (a_4.b()).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public Adapter adapter;
    public LinearLayoutManager layoutManager;
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    public final Runnable observer = this::rebuild;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        layoutManager = layout;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a_4.observers.remove(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a_4.observers.add(observer);
        }
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void rebuild() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        Context context = getContext();
        boolean vertical = layoutManager.orientation == LinearLayout.VERTICAL;
        FrameLayout scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(layoutManager.orientation);
        scroller.addView(list, vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = adapter.getItemCount();
        int spans = layoutManager.spanCount;
        State state = new State();
        Rect offsets = new Rect();
        Rect rect = new Rect();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            int position = layoutManager.reverse ? count - 1 - i : i;
            // The view type is always 0 here. AndroidX passes the adapter's getItemViewType for
            // the position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.bindViewHolder(holder, position);
            offsets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                rect.setEmpty();
                decoration.getItemOffsets(rect, holder.itemView, this, state);
                offsets.left += rect.left;
                offsets.top += rect.top;
                offsets.right += rect.right;
                offsets.bottom += rect.bottom;
            }
            FrameLayout cell = new FrameLayout(context);
            cell.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
            cell.addView(holder.itemView);
            if (spans > 1) {
                if (i % spans == 0) {
                    row = new LinearLayout(context);
                    list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else if (vertical) {
                list.addView(cell, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                list.addView(cell, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        // A short last row keeps the column width.
        while (row != null && row.getChildCount() < spans) {
            row.addView(new Space(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    public abstract static class Adapter {
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void bindViewHolder(ViewHolder holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }
    }

    /** The adapter's observers; b() tells them all that the data changed. */
    public static final class AdapterDataObservable {
        public final ArrayList<Runnable> observers = new ArrayList<>();

        public void b() {
            // Observers run in the order they were added. AndroidX notifies them from the last
            // registered to the first.
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int h() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        /**
         * This method is abstract here. In AndroidX it has a default body that sets all offsets to
         * zero.
         */
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    /**
     * This class is empty here. The AndroidX State also reports values such as getItemCount().
     */
    public static class State {
    }
}
