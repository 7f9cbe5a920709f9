/*
 * End of the chain under WidgetNodeDeserializer: parses each WidgetItem with a plain, lazily built
 * Gson.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetItem;

import org.json.JSONException;
import org.json.JSONObject;

// Parses a WidgetItem and keeps its source JSON and its tracking metadata.
public final class TrackingResponseDeserializer implements JsonDeserializer<WidgetItem> {

    public Gson gson;

    @Override
    public final WidgetItem deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // This Gson sets no naming policy, so, unlike its callers, it maps JSON keys to Java field
        // names exactly as spelled.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        WidgetItem widgetItem = gson.fromJson(json, WidgetItem.class);
        try {
            // jsonObject gets a separate org.json copy of tracking_metadata, or null if that key
            // is absent or is not an object; on a JSONException it is left unchanged and only a
            // stack trace is printed.
            final String rawJsonString=gson.toJson(json);
            final JSONObject jsonObject = new JSONObject(rawJsonString);
            widgetItem.jsonObject = jsonObject.optJSONObject("tracking_metadata");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        widgetItem.jsonElement = (JsonObject) json;
        return widgetItem;
    }
}
