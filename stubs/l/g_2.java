// Stand-in for Retrofit's CompletableFuture call adapter factory. It adapts nothing itself: the
// real retrofit2.Retrofit adds its own CompletableFuture adapter where the platform has it.
package l;

public final class g_2 extends e_2.a {
    public static final e_2.a a = new g_2();

    @Override
    public retrofit2.CallAdapter<?, ?> get(java.lang.reflect.Type returnType,
            java.lang.annotation.Annotation[] annotations, retrofit2.Retrofit retrofit) {
        return null;
    }
}
