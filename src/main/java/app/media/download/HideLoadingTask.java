package app.media.download;

import android.view.View;

public final class HideLoadingTask implements Runnable {

    public final HomeFragment.DownloadTask task;


    @Override // java.lang.Runnable
    public final void run() {
        task.outer.contentLayout.setVisibility(View.GONE);
        task.outer.progressLayout.setVisibility(View.GONE);
        task.outer.copyrightLayout.setVisibility(View.VISIBLE);
        task.outer.loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The task must not be null, since run reads all four views through task.outer.
     */
    public HideLoadingTask(HomeFragment.DownloadTask task) {
        this.task = task;
    }

}
