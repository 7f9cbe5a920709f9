/*
 * Deserializes a WidgetNode for ProductTileDeserializer with a lazily built snake_case Gson that
 * passes WidgetItem values to TrackingResponseDeserializer and WidgetParameters values to
 * WidgetParametersDeserializer. Afterwards it attaches to the node an org.json copy of
 * tracking_metadata and the original Gson tree.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.WidgetParameters;

import org.json.JSONException;
import org.json.JSONObject;

// Parses a WidgetNode and keeps its source JSON and its tracking metadata.
public final class WidgetNodeDeserializer implements JsonDeserializer<WidgetNode> {

    public Gson gson;

    @Override
    public final WidgetNode deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // Cached after the first call, so the instance registered in ProductTileDeserializer's
        // Gson builds it once and reuses it for later nodes.
        if (gson == null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(WidgetItem.class, new TrackingResponseDeserializer());
            gsonBuilder.registerTypeAdapter(WidgetParameters.class, new WidgetParametersDeserializer());
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        WidgetNode resultObject = gson.fromJson(json, WidgetNode.class);
        // rawJson is null when tracking_metadata is absent or not an object, and a JSONException
        // is only logged.
        try {
            // gson.toJson of a JsonElement writes that tree as JSON text, which org.json then
            // parses into a fresh JSONObject.
            final String rawJsonString=gson.toJson(json);
            final JSONObject jsonObject = new JSONObject(rawJsonString);
            resultObject.rawJson = jsonObject.optJSONObject("tracking_metadata");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores the incoming tree itself; the cast requires the element to be a JSON object.
        resultObject.gsonElement = (JsonObject) json;
        return resultObject;
    }
}
