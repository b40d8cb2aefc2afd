/*
 * Keeps the fragment's interstitialAd field in step with load results: b stores the object it gets
 * as the ad and calls d on it with the fragment's q0(), while a clears the field.
 */
package app.media.download;

//shows the interstitial ad as soon as it is loaded
public class AdLoadCallback extends e.d.b.b.a.x.b {
    public final PasteFragment fragment;

    public AdLoadCallback(PasteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object interstitialAd) {
        e.d.b.b.a.x.a ad = (e.d.b.b.a.x.a) interstitialAd;
        fragment.interstitialAd = ad;
        ad.d(fragment.q0());
    }

    @Override
    public void a(e.d.b.b.a.k_2 loadAdError) {
        fragment.interstitialAd = null;
    }
}
