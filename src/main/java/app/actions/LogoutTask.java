/*
 * Performs the logout in a fixed order: wipes WebView cookies, clears the default shared
 * preferences, dismisses the loading dialog set by LogoutConfirmListener, then brings MainActivity
 * to the front.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.evvavan.android.MainActivity;
import com.evvavan.android.Settings;

public final class LogoutTask implements Runnable {
    public final Settings settings;

    @Override
    public final void run() {
        // Clears all cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and newer use removeAllCookies with flush to persist the removal; older
            // releases wrap the deprecated removal calls in a CookieSyncManager that is started
            // before them and synced after.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(settings);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

        // Clears every key in the default preferences of the context held by settings.prefs; apply
        // writes the change asynchronously.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(settings.prefs.context).edit();
        prefs.clear();
        prefs.apply();

        settings.loadingDialog.dismiss();
        Intent intent = new Intent(settings, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the
        // task, so Settings is removed from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settings.startActivity(intent);
    }

    public LogoutTask(Settings settings) {
        this.settings = settings;
    }
}
