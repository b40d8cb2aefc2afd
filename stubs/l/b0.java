// Stand-in for the InvocationHandler behind Retrofit's service proxy: hands every call on to the
// real retrofit2 proxy for the same service interface.
package l;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class b0 implements InvocationHandler {
    public final Object a;

    public b0(c0 retrofit, Class<?> service) {
        this.a = retrofit.a.create(service);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(a, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
