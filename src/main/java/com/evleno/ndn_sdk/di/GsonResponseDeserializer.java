/*
 * Deserializes an InventoryItem with a private Gson that hands nested Widget values to
 * ParsedResultDeserializer, then attaches the original JSON object to the result.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.Widget;

public final class GsonResponseDeserializer implements JsonDeserializer<InventoryItem> {

    public Gson gson;

    @Override
    public final InventoryItem deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // The nested Gson is built lazily on the first call and reused. It is separate from the
        // outer Gson and ignores the context argument, so only the adapters registered here apply
        // inside the item.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(Widget.class, new ParsedResultDeserializer());
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        InventoryItem resultObject = gson.fromJson(json, InventoryItem.class);
        resultObject.jsonData = (JsonObject) json;
        return resultObject;
    }
}
