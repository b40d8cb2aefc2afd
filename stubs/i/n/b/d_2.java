// Stand-in for Kotlin's Intrinsics: e(value, name) = the non-null parameter check.
package i.n.b;

public final class d_2 {
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
