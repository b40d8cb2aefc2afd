// Stand-in for AndroidX ViewPager2's FragmentStateAdapter: each page is a container with a
// generated id into which the page's fragment (createFragment) is added through the activity's
// FragmentManager once the container is attached. As the real adapter resumes only the current
// page, a page's fragment is resumed again (onResume, the app's f0) when its page becomes current.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import d.o.c.e0;
import d.o.c.m;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter {
    public final e0 manager;
    /**
     * Fragments made here are kept for every position and never removed. The AndroidX adapter
     * removes fragments it no longer needs and keeps their saved state.
     */
    public final SparseArray<m> fragments = new SparseArray<>();
    public boolean pagerWatched;

    public FragmentStateAdapter(e0 manager, d.q.g_2 lifecycle) {
        // The lifecycle argument is unused here, unlike in the AndroidX adapter.
        this.manager = manager;
    }

    public abstract m createFragment(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (fragments.get(position) == null) {
            fragments.put(position, createFragment(position));
        }
        m fragment = fragments.get(position);
        holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View container) {
                container.removeOnAttachStateChangeListener(this);
                if (!pagerWatched) {
                    pagerWatched = true;
                    ((ViewPager2) container.getParent()).c.a.add(new ViewPager2.e_2() {
                        @Override
                        public void c(int page) {
                            m shown = fragments.get(page);
                            if (shown != null && shown.isResumed()) {
                                shown.onResume();
                            }
                        }
                    });
                }
                if (!fragment.isAdded()) {
                    manager.manager.beginTransaction().add(container.getId(), fragment, "f" + position)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View container) {
            }
        });
    }
}
