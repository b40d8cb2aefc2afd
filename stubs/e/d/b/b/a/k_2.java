// Stand-in for the Mobile Ads LoadAdError (the app reads nothing from it).
package e.d.b.b.a;

public final class k_2 {
}
