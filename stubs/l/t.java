// Stand-in for Retrofit's Optional converter factory. It converts nothing itself: the real
// retrofit2.Retrofit adds its own Optional converter where the platform has it.
package l;

public final class t extends retrofit2.Converter.Factory {
    public static final t a = new t();
}
