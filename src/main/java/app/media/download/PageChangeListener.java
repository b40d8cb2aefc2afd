/*
 * Updates the page counter as the media pager moves, turning the zero-based position into
 * one-based text, e.g. position 0 of 3 items shows "1 / 3".
 */
package app.media.download;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.e_2 {
    public final HomeFragment.DownloadTask task;


    @SuppressLint({"SetTextI18n"})
    @Override
    public void c(int position) {
        task.outer.countView.setText((position + 1) + " / " + task.outer.mediaCount);
    }

    public PageChangeListener(HomeFragment.DownloadTask task) {
        this.task = task;
    }
}
