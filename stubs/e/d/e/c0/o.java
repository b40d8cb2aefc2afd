// Stand-in for Gson's Excluder; c = the default excluder (nothing excluded beyond Gson's defaults).
package e.d.e.c0;

public final class o {
    public static final o c = new o();
}
