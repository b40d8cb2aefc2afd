// Stand-in for Retrofit's Response: b = the real retrofit2.Response's converted body (null for an
// unsuccessful HTTP response, as in Retrofit).
package l;

public final class a0<T> {
    public final T b;

    public a0(retrofit2.Response<T> response) {
        this.b = response.body();
    }
}
