package app.media.download;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.e_2 {
    public final HomeFragment.DownloadTask pagerHolder;


    @SuppressLint({"SetTextI18n"})
    @Override
    public void c(int position) {
        pagerHolder.outer.countView.setText((position + 1) + " / " + pagerHolder.outer.mediaCount);
    }

    public PageChangeListener(HomeFragment.DownloadTask pagerHolder) {
        this.pagerHolder = pagerHolder;
    }
}
