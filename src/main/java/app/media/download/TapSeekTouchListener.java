/*
 * Turns touches on a story image into tap and hold events. ACTION_DOWN schedules LongPressRunnable
 * after 500 ms; ACTION_UP cancels it, then reports onHoldReleased if isLongPressed was set, or
 * otherwise a left or right tap by where the finger lifted.
 */
package app.media.download;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class TapSeekTouchListener implements View.OnTouchListener {
    public final StoryImageFragment owner;
    public final Handler handler;
    public final View view;

    public TapSeekTouchListener(StoryImageFragment owner, Handler handler, View view) {
        this.owner = owner;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Passing null removes every pending callback and message on this handler, so a
            // release before 500 ms stops the long press from firing.
            handler.removeCallbacksAndMessages(null);
            if (owner.isLongPressed) {
                owner.storyListener.onHoldReleased();
            } else {
                // a tap on the right half moves forward, on the left half back
                if ((int) motionEvent.getX() > view.getWidth() / 2) {
                    owner.storyListener.onTap("right");
                } else {
                    owner.storyListener.onTap("left");
                }
            }
            // The flag is reset on every release, so each new press starts out as a tap.
            owner.isLongPressed = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            handler.postDelayed(new LongPressRunnable(owner), 500L);
        }
        // Returning true for every event consumes it, so this view keeps getting the rest of the
        // gesture, including ACTION_UP.
        return true;
    }
}
