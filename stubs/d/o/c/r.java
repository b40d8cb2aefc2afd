// Stand-in for AndroidX Fragment's FragmentActivity: a framework Activity whose fragments are
// kept by the framework's FragmentManager. E() gives that manager, c the lifecycle, f the back
// dispatcher.
package d.o.c;

import android.app.Activity;
import android.os.Bundle;

public class r extends Activity {
    public final d.q.g_2 c = new d.q.g_2();
    public final d.a.c f = new d.a.c(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages and sheets are made anew by the activity's own code, so a recreated activity
        // does not restore the old fragments (their page containers no longer exist).
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    public e0 E() {
        return new e0(getFragmentManager());
    }
}
