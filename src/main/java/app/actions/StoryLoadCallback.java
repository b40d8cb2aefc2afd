/*
 * Works like PostLoadCallback, but for SingleStoryView: b stores the received object in
 * interstitialAd and calls its d with the view, and a sets the field to null.
 */
package app.actions;

import com.evvavan.android.SingleStoryView;

public class StoryLoadCallback extends e.d.b.b.a.x.b {
    public final SingleStoryView view;

    @Override // e.d.b.b.a.x.b
    public void b(e.d.b.b.a.x.a ad) {
        view.interstitialAd = ad;
        view.interstitialAd.d(view);
    }

    @Override // e.d.b.b.a.x.b
    public void a(e.d.b.b.a.k_2 error) {
        view.interstitialAd = null;
    }

    public StoryLoadCallback(SingleStoryView singleStoryView) {
        this.view = singleStoryView;
    }
}
