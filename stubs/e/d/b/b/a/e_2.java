// Stand-in for the Mobile Ads AdRequest, built from its builder a (no targeting is set).
package e.d.b.b.a;

public final class e_2 {
    public e_2(a builder) {
    }

    public static final class a {
    }
}
