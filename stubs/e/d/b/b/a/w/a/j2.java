// Stand-in for the Mobile Ads background initialisation task: runs the manager's initialisation.
package e.d.b.b.a.w.a;

import android.content.Context;

import e.d.b.b.a.v.c_2;

public class j2 implements Runnable {
    public final n2 a;
    public final Context b;

    public j2(n2 manager, Context context, c_2 listener) {
        this.a = manager;
        this.b = context;
    }

    @Override
    public void run() {
        a.d(b);
    }
}
