// Stand-in for Retrofit: builds the real retrofit2.Retrofit (a) from the pieces RetrofitClient
// gathers; g = validate eagerly; b(Method) = load (parse and check) one service method.
package l;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class c0 {
    public final Retrofit a;
    public final boolean g;

    public c0(j.d0 client, j.z baseUrl, List<Converter.Factory> converterFactories,
              List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl.a).callbackExecutor(callbackExecutor);
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        this.a = builder.build();
        this.g = validateEagerly;
    }

    public void b(Method method) {
        try {
            Method load = Retrofit.class.getDeclaredMethod("loadServiceMethod", Class.class, Method.class);
            load.setAccessible(true);
            load.invoke(a, method.getDeclaringClass(), method);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
