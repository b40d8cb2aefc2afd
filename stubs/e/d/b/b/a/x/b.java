// Stand-in for the Mobile Ads interstitial load callback: b(ad) = loaded (typed and untyped forms,
// which the app's callbacks override; no ad ever loads here), a(error) = failed to load.
package e.d.b.b.a.x;

import e.d.b.b.a.k_2;

public abstract class b {
    public void b(a ad) {
    }

    public void b(Object ad) {
    }

    public void a(k_2 error) {
    }
}
