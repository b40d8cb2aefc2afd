// Stand-in for AndroidX Activity's OnBackPressedDispatcher: a() runs the default back action,
// which finishes the activity.
package d.a;

import android.app.Activity;

public final class c {
    public final Activity activity;

    public c(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registered callbacks are never consulted in this stub; it always finishes the activity.
     */
    public void a() {
        activity.finish();
    }
}
