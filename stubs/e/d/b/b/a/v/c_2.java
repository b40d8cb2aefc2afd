// Stand-in for the Mobile Ads initialisation-complete listener: a(status).
package e.d.b.b.a.v;

public interface c_2 {
    void a(b status);
}
