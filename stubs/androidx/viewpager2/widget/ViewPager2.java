// Stand-in for AndroidX ViewPager2: a pager over a RecyclerView.Adapter that shows the current page
// full size. c(item, smooth) changes the page and tells the page-change callbacks in c.a; a
// horizontal swipe moves one page when user input is enabled. A page is made when first shown and
// kept; the pages are made again when the adapter reports a change.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public final CallbackList c = new CallbackList();
    public RecyclerView.Adapter adapter;
    public final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    public int currentItem;
    public boolean userInputEnabled = true;
    public final Runnable observer = this::rebuild;
    public final int touchSlop;
    public float downX, downY;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a_4.observers.remove(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a_4.observers.add(observer);
        }
        currentItem = 0;
        rebuild();
    }

    public void rebuild() {
        removeAllViews();
        pages.clear();
        if (adapter != null) {
            currentItem = Math.max(0, Math.min(currentItem, adapter.getItemCount() - 1));
        }
        showPage();
    }

    public void showPage() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (pages.get(currentItem) == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.bindViewHolder(holder, currentItem);
            pages.put(currentItem, holder);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(pages.keyAt(i) == currentItem ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * smoothScroll is ignored, so the page switches at once. AndroidX animates the move when
     * smoothScroll is true.
     */
    public void c(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPage();
        for (e_2 callback : new ArrayList<>(c.a)) {
            callback.c(item);
        }
    }

    public void registerOnPageChangeCallback(e_2 callback) {
        c.a.add(callback);
    }

    public void unregisterOnPageChangeCallback(e_2 callback) {
        c.a.remove(callback);
    }

    /**
     * The transformer is ignored here. AndroidX applies it to the pages as they scroll.
     */
    public void setPageTransformer(g_2 transformer) {
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!userInputEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            return dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userInputEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The page moves by one only when the finger lifts, and only if it went sideways past
            // the touch slop. AndroidX drags the page with the finger and settles it by distance
            // and fling speed.
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                c(currentItem + (dx < 0 ? 1 : -1), true);
            }
        }
        return true;
    }

    /** The registered page-change callbacks. */
    public static final class CallbackList {
        public final List<e_2> a = new ArrayList<>();
    }

    /** Page-change callback: c(position) is called when a page becomes the current one. */
    public abstract static class e_2 {
        public abstract void c(int position);
    }

    /** Page transformer; the app's only one changes nothing. */
    public interface g_2 {
    }
}
