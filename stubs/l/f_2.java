// Stand-in for Retrofit's Callback: a = onResponse, b = onFailure.
package l;

public interface f_2<T> {
    void a(d_2<T> call, a0<T> response);

    void b(d_2<T> call, Throwable t);
}
