package app.actions;

import app.network.ApiService;

import e.d.e.c0.o;
import e.d.e.x;

import j.d0;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

// Singleton holding the Retrofit instance for the Instagram base URL
public class RetrofitClient {

    /**
     * Created on the first getInstance call; every service shares this one client and base URL.
     */
    public static RetrofitClient instance;
    public l.c0 retrofit;

    public RetrofitClient() {
        // Gson with default settings
        o excluder = o.c;
        x longSerializationPolicy = x.DEFAULT;
        e.d.e.c_2 fieldNamingStrategy = e.d.e.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<e.d.e.a0> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        // Both lists are empty, so the capacity is 0 + 0 + 3 = 3 and the combined list stays
        // empty.
        int howManyFactories = factories.size();
        int heightOfHierarchy = hierarchyFactories.size();
        int numberOfFactories = howManyFactories + heightOfHierarchy + 3;
        ArrayList factoriesToBeInserted = new ArrayList<>(numberOfFactories);
        factoriesToBeInserted.addAll(factories);
        // Reversing puts the last-added factory first; regular factories precede hierarchy ones.
        Collections.reverse(factoriesToBeInserted);

        ArrayList reverseHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reverseHierarchyFactories);
        factoriesToBeInserted.addAll(reverseHierarchyFactories);

        e.d.e.j_2 gson = new e.d.e.j_2(excluder, fieldNamingStrategy, instanceCreators,
                false, false, false, true, false,
                true, false, longSerializationPolicy,
                null, 2, 2, factories,
                hierarchyFactories, factoriesToBeInserted);

        l.x platform = l.x.c;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();

        // The base URL must keep its trailing slash. Its parsed path is one empty segment, so the
        // check below passes. Without the slash, construction throws.
        String url = "https://www.instagram.com/";
        i.n.b.d_2.e(url, "$this$toHttpUrl");
        j.z.a urlBuilder = new j.z.a();
        urlBuilder.d(null, url);
        j.z baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        converterFactories.add(new l.h0.a.a(gson));
        d0 client = new d0();

        Executor executor = platform.a();
        ArrayList callAdapterFactoriesNew = new ArrayList<>(callAdapterFactories);
        l.i_2 defaultCallAdapterFactory = new l.i_2(executor);
        // When platform.a is true, l.g_2.a is placed ahead of the executor-based factory.
        callAdapterFactoriesNew.addAll(platform.a
                ? Arrays.asList(new l.e_2.a[]{l.g_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));

        // Two entries, or three when platform.a is true.
        int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
        ArrayList allConverterFactories = new ArrayList<>(converterCount);
        // The order is fixed: l.c_2, then the listed converters, then l.t.a only when platform.a
        // is true.
        allConverterFactories.add(new l.c_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(l.t.a) : Collections.emptyList());

        // Wrapped so later code cannot add or remove factories.
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactoriesNew);
        this.retrofit = new l.c0(
                client,
                baseUrl,
                unmodifiableConverterFactories,
                unmodifiableCallAdapterFactories,
                executor, false);
    }

    /**
     * Builds a new proxy on every call and repeats the validation each time.
     */
    public ApiService createService() {
        l.c0 self = retrofit;
        Objects.requireNonNull(self);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and all its super-interfaces breadth-first. A generic interface
        // anywhere in that tree is rejected, and the message names the interface and ApiService.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (self.g) {
            l.x platform = l.x.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // When self.g is set, each non-static method is passed to self.b up front. Default
                // methods are skipped when platform.a is true.
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    self.b(method);
                }
            }
        }
        InvocationHandler handler = new l.b0(self, ApiService.class);
        Object proxyInstance = Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, handler);
        return ((ApiService) ApiService.class.cast(proxyInstance));
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }
}
