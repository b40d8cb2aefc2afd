/*
 * Provides one shared instance whose method a accepts the status argument and does nothing with
 * it.
 */
package app.actions;

public final class IgnoringListener implements e.d.b.b.a.v.c_2 {
    public static final IgnoringListener instance = new IgnoringListener();

    @Override
    public final void a(e.d.b.b.a.v.b initializationStatus) {
        // Initialization status is not used
    }
}
