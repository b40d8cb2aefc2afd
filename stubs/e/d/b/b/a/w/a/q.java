// Stand-in for the Mobile Ads client singleton: d = the one instance; c = its flag reader.
package e.d.b.b.a.w.a;

import e.d.b.b.h.a.st;

public final class q {
    public static final q d = new q();

    public final st c = new st();
}
