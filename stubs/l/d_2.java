// Stand-in for Retrofit's Call: the app's ApiService methods return it; enqueue is handed on
// to the real retrofit2.Call behind it (see l.i_2).
package l;

public interface d_2<T> {
    /** Enqueues the request; the callback runs on the callback executor (Android's main thread). */
    void J(f_2<T> callback);
}
