package app.media.download;

import android.view.View;

public final class HideLoadingTask implements Runnable {

    public final HomeFragment.DownloadTask pagerHolder;


    @Override // java.lang.Runnable
    public final void run() {
        pagerHolder.outer.contentLayout.setVisibility(View.GONE);
        pagerHolder.outer.progressLayout.setVisibility(View.GONE);
        pagerHolder.outer.copyrightLayout.setVisibility(View.VISIBLE);
        pagerHolder.outer.loadingContainer.setVisibility(View.VISIBLE);
    }

    public HideLoadingTask(HomeFragment.DownloadTask pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

}
