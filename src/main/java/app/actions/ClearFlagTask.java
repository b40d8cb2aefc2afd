package app.actions;

import com.evvavan.android.MainActivity;

/**
 * Resets exitPending on the activity; it has no other effect.
 */
public final class ClearFlagTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.exitPending = false;
    }

    public ClearFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
