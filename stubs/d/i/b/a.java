// Stand-in for AndroidX Core's ActivityCompat: d(activity, permissions, requestCode) is
// requestPermissions.
package d.i.b;

import android.app.Activity;

public final class a {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
