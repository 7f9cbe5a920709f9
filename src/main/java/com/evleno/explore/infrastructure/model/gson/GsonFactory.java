/*
 * Supplies one shared Gson instance that only reads and writes @Expose fields and uses a fixed
 * date pattern. getGson creates that instance lazily on the first call and returns the same object
 * on every later call.
 */
package com.evleno.explore.infrastructure.model.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    public static volatile Gson gson;

    /**
     * Returns a fresh builder on each call, so a caller can add settings without changing the
     * shared instance.
     */
    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss z")
                .excludeFieldsWithoutExposeAnnotation();
    }

    public static synchronized Gson getGson() {
        Gson res = gson;
        if (gson == null) {
            synchronized (Gson.class) {
                res = gson;
                if (gson == null) {
                    gson = res = newGsonBuilder().create();
                }
            }
        }
        return res;
    }
}
