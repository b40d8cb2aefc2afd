// Stand-in for AndroidX Core's ContextCompat: a(context, permission) is checkSelfPermission.
package d.i.c;

import android.content.Context;

public final class a {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
