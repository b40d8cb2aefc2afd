// Stand-in for Retrofit's default call adapter factory: adapts the real retrofit2.Call behind a
// method declared to return l.d_2<T>, and runs its callbacks on the given executor.
package l;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class i_2 extends e_2.a {
    public final Executor a;

    public i_2(Executor executor) {
        this.a = executor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != d_2.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, d_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public d_2<Object> adapt(Call<Object> call) {
                return new b<>(a, call);
            }
        };
    }

    /** The l.d_2 behind every adapted call: enqueues the real call, answers on the executor. */
    static final class b<T> implements d_2<T> {
        final Executor a;
        final Call<T> b;

        b(Executor executor, Call<T> call) {
            this.a = executor;
            this.b = call;
        }

        @Override
        public void J(final f_2<T> callback) {
            final d_2<T> self = this;
            b.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    a.execute(() -> callback.a(self, new a0<>(response)));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    a.execute(() -> callback.b(self, t));
                }
            });
        }
    }
}
