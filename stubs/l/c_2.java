// Stand-in for Retrofit's built-in converters. The real retrofit2.Retrofit keeps its own built-in
// converters first; this one adds the body type the app declares, j.k0, made from the body the
// real ResponseBody converter gives (buffered, or streaming under @Streaming).
package l;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class c_2 extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != j.k0.class) {
            return null;
        }
        final Converter<ResponseBody, ResponseBody> raw = retrofit.responseBodyConverter(ResponseBody.class, annotations);
        return value -> new j.k0(raw.convert(value));
    }
}
