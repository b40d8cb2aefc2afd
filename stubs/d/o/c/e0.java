// Stand-in for AndroidX Fragment's FragmentManager: wraps the activity's framework FragmentManager.
package d.o.c;

import android.app.FragmentManager;

public final class e0 {
    public final FragmentManager manager;

    public e0(FragmentManager manager) {
        this.manager = manager;
    }
}
