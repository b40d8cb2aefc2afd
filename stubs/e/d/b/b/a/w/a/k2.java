// Stand-in for the Mobile Ads second background initialisation task: runs the manager's
// initialisation, as j2 does.
package e.d.b.b.a.w.a;

import android.content.Context;

import e.d.b.b.a.v.c_2;

public final class k2 extends j2 {

    public k2(n2 manager, Context context, c_2 listener) {
        super(manager, context, listener);
    }
}
