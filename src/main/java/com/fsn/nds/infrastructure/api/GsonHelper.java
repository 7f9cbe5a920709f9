/*
 * Holds one lazily built Gson configured with a polymorphic adapter factory for the filter, filter
 * value and price range types, and offers thin wrappers that convert objects and maps. The first
 * call to getInstance creates the shared instance, and later calls return that same object.
 * ProductDeserializer parses through this shared Gson.
 */
package com.fsn.nds.infrastructure.api;

import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.utils.PolymorphicTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class GsonHelper {
    public final Gson gson;
    public static GsonHelper instance;

    public GsonHelper(Gson gson) {
        this.gson = gson;
    }

    public static GsonHelper getInstance() {
        if (instance == null) {
            PolymorphicTypeAdapterFactory factory = new PolymorphicTypeAdapterFactory<>();

            factory.registerSubtype(Filter.class);
            factory.registerSubtype(FilterValue.class);
            factory.registerSubtype(PriceRange.class);
            instance =
                    new GsonHelper(new GsonBuilder().registerTypeAdapterFactory(factory).create());
        }
        return instance;
    }

    /**
     * Because clazz is a raw Class, the result is typed as Object and callers must cast it, as
     * ProductDeserializer does for Product.
     */
    public final Object fromJson(Class clazz, String jsonStr) {
        return gson.fromJson(jsonStr, clazz);
    }

    public final String toJson(Object object) {
        return gson.toJson(object);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final HashMap fromJsonMap(String jsonStr) {
        Type type = new MapTypeToken().getType();
        return gson.fromJson(jsonStr, type);
    }
}
