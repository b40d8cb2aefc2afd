// Stand-in for the Mobile Ads settings manager (plain: nothing is loaded; initialisation
// completes at once). b() = the one manager; a_4/e_4 = locks; b = queued listeners;
// c = initialising, d = initialised; e(context) = make the settings client f; d(context) = run
// the initialisation; a() = the initialisation status; g = request configuration.
package e.d.b.b.a.w.a;

import android.content.Context;

import e.d.b.b.a.v.c_2;

import java.util.ArrayList;

public final class n2 {
    public static n2 h;

    public final Object a_4 = new Object();
    public final ArrayList<c_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e_4 = new Object();
    public e1 f;
    public final Object g = new Object();

    public static synchronized n2 b() {
        if (h == null) {
            h = new n2();
        }
        return h;
    }

    public e.d.b.b.a.v.b a() {
        return new e.d.b.b.a.v.b();
    }

    public void e(Context context) {
        if (f == null) {
            f = new e1();
        }
    }

    public void d(Context context) {
        f.k();
    }
}
