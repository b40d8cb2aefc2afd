// Stand-in for Retrofit's Platform (Android): a = whether Java 8 types are used (false here);
// a() = the callback executor, posting to Android's main looper.
package l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class x {
    public static final x c = new x(false);

    public final boolean a;

    public x(boolean hasJava8Types) {
        this.a = hasJava8Types;
    }

    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
