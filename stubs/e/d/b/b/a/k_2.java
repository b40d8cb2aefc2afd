// Stand-in for the Mobile Ads LoadAdError: a = code, b = message.
package e.d.b.b.a;

public final class k_2 {
    public final int a;
    public final String b;

    public k_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
