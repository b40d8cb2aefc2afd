/*
 * When run, calls b on the progressView of the SingleStoryView it was built with.
 */
package app.actions;

import com.evvavan.android.SingleStoryView;

public final class StoryUpdateTask implements Runnable {
    public final SingleStoryView view;

    @Override
    public final void run() {
        view.progressView.b();
    }

    public StoryUpdateTask(SingleStoryView singleStoryView) {
        this.view = singleStoryView;
    }
}
