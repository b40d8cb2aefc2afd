// Stand-in for Glide's RequestManagerRetriever: gives the request manager for a context or
// activity (one manager serves the whole app here).
package e.c.a.n;

import android.content.Context;

import e.c.a.i;

public class l {
    private final i manager;

    public l(i manager) {
        this.manager = manager;
    }

    /** The request manager for the context. */
    public i c(Context context) {
        // The context is ignored; Glide ties managers to lifecycles.
        return manager;
    }
}
