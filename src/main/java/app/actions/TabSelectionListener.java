/*
 * Only c acts: it passes the tab's d field and false to the activity's viewPager.c. The methods a
 * and b do nothing.
 */
package app.actions;

import com.google.android.material.tabs.TabLayout;
import com.evvavan.android.MainActivity;

public class TabSelectionListener implements TabLayout.d_2 {
    public final MainActivity activity;

    @Override
    public void a(TabLayout.g_2 tab) {
        // no-op
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // no-op
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        activity.viewPager.c(tab.d, false);
    }

    public TabSelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
