/*
 * Marks the owner as long-pressed and asks its storyListener to pause; the flag is only set here
 * and is never cleared.
 */
package app.media.download;

/**
 * Runs when a touch on a story image is held for 500 ms: the story pauses until the finger lifts.
 */
public final class LongPressRunnable implements Runnable {
    public final StoryImageFragment owner;

    public LongPressRunnable(StoryImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.isLongPressed = true;
        owner.storyListener.onMediaPause();
    }
}
