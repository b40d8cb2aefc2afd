// Stand-in for AndroidX GravityCompat: the relative START gravity, which the framework's Gravity has.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
