package app.media.download;

import android.view.MotionEvent;
import android.view.View;

public final class SideTapListener implements View.OnTouchListener {
    public final StoryVideoFragment fragment;
    public final View container;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // x is truncated and compared to half the width, so with width 1081
        // an x of 540 counts as "left".
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.host.onTap(((int) motionEvent.getX()) > container.getWidth() / 2 ? "right" : "left");
        }
        // Returning true for every event, including ACTION_DOWN, keeps the later ACTION_UP coming
        // to this listener.
        return true;
    }

    public SideTapListener(StoryVideoFragment storyVideoFragment, View container) {
        fragment = storyVideoFragment;
        this.container = container;
    }
}
