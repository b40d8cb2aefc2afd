package app.media.download;

public final class ProgressRefreshRunnable implements Runnable {
    public final StoryVideoFragment.StoryVideoDownloadTask outer;

    @Override // java.lang.Runnable
    public final void run() {
        StoryVideoFragment.StoryVideoDownloadTask storyVideoDownloadTask = outer;
        // fragment and host are read when this runs, not when it is built, so later changes to
        // them apply.
        storyVideoDownloadTask.fragment.host.onDownloadComplete();
    }

    public ProgressRefreshRunnable(StoryVideoFragment.StoryVideoDownloadTask storyVideoDownloadTask) {
        outer = storyVideoDownloadTask;
    }
}
