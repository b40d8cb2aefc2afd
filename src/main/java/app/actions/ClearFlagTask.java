package app.actions;

import com.evvavan.android.MainActivity;

/**
 * Resets shouldExitApp on the activity; it has no other effect.
 */
public final class ClearFlagTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.shouldExitApp = false;
    }

    public ClearFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
