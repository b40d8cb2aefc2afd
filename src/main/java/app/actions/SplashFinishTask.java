/*
 * Leaves the splash screen: starts MainActivity, then finishes SplashScreen so that pressing back
 * from MainActivity does not return to it.
 */
package app.actions;

import android.content.Intent;

import com.evvavan.android.MainActivity;
import com.evvavan.android.SplashScreen;

public final class SplashFinishTask implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
        splashScreen.finish();
    }

    public SplashFinishTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
