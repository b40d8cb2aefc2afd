// Stand-in for the Mobile Ads flag registry: H7 = the "initialise on a background thread" flag;
// c(context) = load the flags (none are stored, so each keeps its default); a(flag) = its value.
package e.d.b.b.h.a;

import android.content.Context;

public final class st {
    public static final dv H7 = new dv(Boolean.FALSE);

    public static void c(Context context) {
    }

    public Object a(dv flag) {
        return flag.e();
    }
}
