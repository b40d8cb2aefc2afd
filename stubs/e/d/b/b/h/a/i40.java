// Stand-in for the Mobile Ads mediation adapter creator (no adapters here).
package e.d.b.b.h.a;

public final class i40 {
}
