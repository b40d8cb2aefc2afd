// Stand-in for the Mobile Ads interstitial load callback: b(ad) = loaded (the typed form hands on
// to the untyped one, which some callbacks override), a(error) = failed to load.
package e.d.b.b.a.x;

import e.d.b.b.a.k_2;

public abstract class b {
    public void b(a ad) {
        b((Object) ad);
    }

    public void b(Object ad) {
    }

    public void a(k_2 error) {
    }
}
