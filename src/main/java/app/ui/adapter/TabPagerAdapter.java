/*
 * Supplies the pages of a ViewPager2 tab layout and creates a new fragment whenever a page is
 * requested: HistoryFragment at position 1, PasteFragment at 2 and HomeFragment otherwise.
 */
package app.ui.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.media.download.HistoryFragment;
import app.media.download.HomeFragment;
import app.media.download.PasteFragment;

import d.o.c.e0;

public class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(e0 fragmentManager, d.q.g_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Fixed at three, so createFragment is only asked for positions 0 to 2.
        return 3;
    }

    /**
     * Pages in tab order: 0 Home, 1 Downloads, 2 Profile.
     */
    @Override
    public d.o.c.m createFragment(int position) {
        if (position == 1) {
            return new HistoryFragment();
        } else if (position == 2) {
            return new PasteFragment();
        }
        // Position 0, or any value other than 1 or 2, falls through to here.
        return new HomeFragment();
    }
}
