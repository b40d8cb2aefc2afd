package app.media.download;

import android.view.View;

public final class HideLoadingTask implements Runnable {

    public final HomeFragment.PagerHolder pagerHolder;


    @Override // java.lang.Runnable
    public final void run() {
        pagerHolder.outer.loadingBar.setVisibility(View.GONE);
        pagerHolder.outer.loadingLabel.setVisibility(View.GONE);
        pagerHolder.outer.resultLayout.setVisibility(View.VISIBLE);
        pagerHolder.outer.actionLayout.setVisibility(View.VISIBLE);
    }

    public HideLoadingTask(HomeFragment.PagerHolder pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

}
