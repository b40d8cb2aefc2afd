// Stand-in for AndroidX Activity's RequestPermission contract: asks the framework for one
// permission and reads the answer as a Boolean (granted or not).
package d.a.e.h;

import android.app.Fragment;
import android.content.pm.PackageManager;

public final class c_2 {
    /** True when the permission is already held, so no request is needed. */
    public boolean a(Fragment fragment, String permission) {
        return fragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void b(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    public Boolean c(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
