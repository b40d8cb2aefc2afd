/*
 * When run, calls onDownloadComplete on the host of the fragment that owns the given
 * StoryVideoDownloadTask; the task reference is its only state.
 */
package app.media.download;

public final class ProgressRefreshRunnable implements Runnable {
    public final StoryVideoFragment.StoryVideoDownloadTask task;

    @Override // java.lang.Runnable
    public final void run() {
        task.fragment.host.onDownloadComplete();
    }

    public ProgressRefreshRunnable(StoryVideoFragment.StoryVideoDownloadTask storyVideoDownloadTask) {
        task = storyVideoDownloadTask;
    }
}
