// Stand-in for the Mobile Ads initialisation status (no adapters, so nothing to report).
package e.d.b.b.a.v;

public final class b {
}
