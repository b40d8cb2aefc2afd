// Stand-in for the Mobile Ads logger: b = debug, h = warning with a cause (android.util.Log).
package e.d.b.b.h.a;

import android.util.Log;

public final class vd0 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
