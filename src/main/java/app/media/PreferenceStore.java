/*
 * Thin wrapper over the app's default shared preferences, bound to one Context. Each call looks
 * the preferences up afresh, reads return the stored value or the given default, and writes are
 * saved through apply.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * The primitive result is boxed into a Boolean. ConnectivityReceiver reads its "isDismissed"
     * flag through this method.
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory value at once, so a read right after sees it, while the disk
        // write happens in the background.
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
