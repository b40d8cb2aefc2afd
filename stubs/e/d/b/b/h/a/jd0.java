// Stand-in for the Mobile Ads executors: a = background pool, b = serial background executor
// (Android's AsyncTask executors).
package e.d.b.b.h.a;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class jd0 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
