package app.ui.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import d.o.c.e0;

public class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(e0 fragmentManager, d.q.g_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // The pager always has exactly three pages.
        return 3;
    }
}
