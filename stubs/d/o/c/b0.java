// Stand-in for AndroidX Fragment's FragmentHostCallback (a fragment's host activity):
// k(permission) asks the activity whether to show a permission rationale.
package d.o.c;

import android.app.Activity;

public final class b0 {
    public final Activity activity;

    public b0(Activity activity) {
        this.activity = activity;
    }

    public boolean k(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
