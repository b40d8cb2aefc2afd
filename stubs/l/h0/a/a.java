// Stand-in for Retrofit's Gson converter factory: hands on to the real
// retrofit2.converter.gson.GsonConverterFactory over the real Gson of e.d.e.j_2.
package l.h0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a extends Converter.Factory {
    public final GsonConverterFactory a;

    public a(e.d.e.j_2 gson) {
        this.a = GsonConverterFactory.create(gson.a);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return a.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return a.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
