/*
 * Stores results on the SinglePostView. On b, the received object becomes view.interstitialAd and
 * its d is called with the view. On a, the field is set back to null.
 */
package app.actions;

import com.evvavan.android.SinglePostView;

public class PostLoadCallback extends e.d.b.b.a.x.b {
    public final SinglePostView view;

    @Override // e.d.b.b.a.x.b
    public void b(e.d.b.b.a.x.a ad) {
        view.interstitialAd = ad;
        view.interstitialAd.d(view);
    }

    @Override // e.d.b.b.a.x.b
    public void a(e.d.b.b.a.k_2 error) {
        view.interstitialAd = null;
    }

    public PostLoadCallback(SinglePostView singlePostView) {
        this.view = singlePostView;
    }
}
