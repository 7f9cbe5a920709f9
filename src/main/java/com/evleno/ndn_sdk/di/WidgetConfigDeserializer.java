/*
 * Deserializes a WidgetConfig for ParsedResultDeserializer using a lazily built plain Gson, and
 * stores the source JSON object in gsonElement.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetConfig;

public final class WidgetConfigDeserializer implements JsonDeserializer<WidgetConfig> {

    public Gson gson;

    @Override
    public final WidgetConfig deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // No naming policy is set, so the config's fields must match the JSON keys exactly, not in
        // snake case.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        WidgetConfig resultObject = gson.fromJson(json, WidgetConfig.class);
        resultObject.gsonElement = (JsonObject) json;
        return resultObject;
    }
}
