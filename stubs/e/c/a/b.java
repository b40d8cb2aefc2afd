// Stand-in for Glide (the image loader's entry point): one loader per process, with a small pool
// of background threads that fetch and decode images and a main-thread handler that shows them.
package e.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
    private static b instance;

    /** Gives request managers. */
    public final e.c.a.n.l f;

    /**
     * This stub has no memory or disk cache, unlike Glide, so every load fetches and decodes the
     * image again.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The latest request made for each view (main thread only), so a stale result is dropped. */
    final WeakHashMap<ImageView, h_2> targets = new WeakHashMap<>();

    private b() {
        f = new e.c.a.n.l(new i(this));
    }

    /** The loader. */
    public static synchronized b b(Context context) {
        if (instance == null) instance = new b();
        return instance;
    }

    /** A request manager for the context. */
    public static i d(Context context) {
        return b(context).f.c(context);
    }
}
