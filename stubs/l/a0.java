// Stand-in for Retrofit's Response: wraps the real retrofit2.Response; b = the converted body
// (null for an unsuccessful HTTP response, as in Retrofit).
package l;

public final class a0<T> {
    public final retrofit2.Response<T> a;
    public final T b;

    public a0(retrofit2.Response<T> response) {
        this.a = response;
        this.b = response.body();
    }
}
