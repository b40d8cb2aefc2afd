// Stand-in for the Mobile Ads InterstitialAd (plain: no ad is ever served). a(...) = load: the
// callback's failure method a(error) is told "no fill" on the main thread; d(activity) = show.
package e.d.b.b.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.d.b.b.a.e_2;
import e.d.b.b.a.k_2;

public abstract class a {
    public static void a(Context context, String adUnitId, e_2 request, final b loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new k_2()));
    }

    public abstract void d(Activity activity);
}
