// Stand-in for a Mobile Ads flag: a and b = the background-initialisation switches; e() = the
// flag's value.
package e.d.b.b.h.a;

public final class dv {
    public static final dv a = new dv(Boolean.FALSE);
    public static final dv b = new dv(Boolean.FALSE);

    public final Object c;

    public dv(Object value) {
        this.c = value;
    }

    public Object e() {
        return c;
    }
}
