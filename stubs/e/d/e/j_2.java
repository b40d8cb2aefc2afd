// Stand-in for Gson: the 17-argument constructor builds the real com.google.gson.Gson (a) from
// the settings it is given.
package e.d.e;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class j_2 {
    public final Gson a;

    public j_2(e.d.e.c0.o excluder, c_2 fieldNamingStrategy, Map<Type, Object> instanceCreators,
               boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableGson,
               boolean htmlSafe, boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
               x longSerializationPolicy, String datePattern, int dateStyle, int timeStyle,
               List<a0> builderFactories, List<a0> builderHierarchyFactories, List<a0> factoriesToBeAdded) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.valueOf(fieldNamingStrategy.name()))
                .setLongSerializationPolicy(LongSerializationPolicy.valueOf(longSerializationPolicy.name()));
        for (Map.Entry<Type, Object> creator : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeySerialization) builder.enableComplexMapKeySerialization();
        if (generateNonExecutableGson) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (serializeSpecialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        } else {
            builder.setDateFormat(dateStyle, timeStyle);
        }
        // factoriesToBeAdded is already in Gson's order (last registered first); GsonBuilder
        // reverses what it is given, so it is registered back to front.
        for (int i = factoriesToBeAdded.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factoriesToBeAdded.get(i));
        }
        this.a = builder.create();
    }
}
