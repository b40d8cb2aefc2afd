// Stand-in for the Mobile Ads second background initialisation task: runs the manager's initialisation.
package e.d.b.b.a.w.a;

import android.content.Context;

import e.d.b.b.a.v.c_2;

public final class k2 implements Runnable {
    public final n2 a;
    public final Context b;

    public k2(n2 manager, Context context, c_2 listener) {
        this.a = manager;
        this.b = context;
    }

    @Override
    public void run() {
        a.d(b);
    }
}
