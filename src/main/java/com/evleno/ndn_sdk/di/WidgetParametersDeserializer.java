/*
 * Deserializes WidgetParameters with a lazily built plain Gson and keeps the original JSON object
 * in metadata; both ProductTileDeserializer and WidgetNodeDeserializer register it.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetParameters;

public final class WidgetParametersDeserializer implements JsonDeserializer<WidgetParameters> {

    public Gson gson;

    @Override
    public final WidgetParameters deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // Without a naming policy, Java field names must equal the JSON keys exactly.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        WidgetParameters resultObject = gson.fromJson(json, WidgetParameters.class);
        // The stored JsonObject is the same tree that was passed in.
        resultObject.metadata = (JsonObject) json;
        return resultObject;
    }
}
