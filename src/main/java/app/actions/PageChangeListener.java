/*
 * Built with the MainActivity whose tabLayout it updates whenever c is called.
 */
package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvavan.android.MainActivity;

// Keeps the selected tab in sync with the current page
public class PageChangeListener extends ViewPager2.e_2 {
    public final MainActivity activity;

    @Override
    public void c(int position) {
        // For the given position, the result of tabLayout.g(position) is passed to tabLayout.j
        // together with true.
        TabLayout tabLayout = activity.tabLayout;
        TabLayout.g_2 tab = tabLayout.g(position);
        tabLayout.j(tab, true);
    }

    public PageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
