/*
 * Stores a loaded interstitial on the home fragment and at once calls its d method with q0(). On a
 * load error it clears the stored ad to null.
 */
package app.media.download;

public class InterstitialAdCallback extends e.d.b.b.a.x.b {
    public final HomeFragment fragment;

    @Override
    public void b(Object mInterstitialAd) {
        fragment.interstitialAd = (e.d.b.b.a.x.a) mInterstitialAd;
        this.fragment.interstitialAd.d(fragment.q0());
    }

    @Override
    public void a(e.d.b.b.a.k_2 error) {
        fragment.interstitialAd = null;
    }

    public InterstitialAdCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
