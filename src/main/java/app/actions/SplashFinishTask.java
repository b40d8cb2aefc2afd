package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.evvavan.android.MainActivity;
import com.evvavan.android.SplashScreen;

public final class SplashFinishTask implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        Activity activity = this.splashScreen;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start keeps the splash screen out of the back stack.
        activity.finish();
    }

    public SplashFinishTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
