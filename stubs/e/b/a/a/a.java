// Stand-in for the string-building helper that compiled string concatenation goes through.
package e.b.a.a;

public final class a {
    /** A new StringBuilder holding text. */
    public static StringBuilder n(String text) {
        return new StringBuilder(text);
    }

    /** The two strings joined. */
    public static String f(String first, String second) {
        return first + second;
    }
}
