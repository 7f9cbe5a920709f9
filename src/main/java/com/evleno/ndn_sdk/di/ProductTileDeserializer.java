/*
 * Belongs to the parse chain under ParsedResultDeserializer. It turns a product tile into a
 * ProductTile using a lazily built snake_case Gson that routes WidgetNode and WidgetParameters
 * values to their deserializers.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.WidgetParameters;

import org.json.JSONException;
import org.json.JSONObject;

// Parses a ProductTile and keeps its source JSON and its tracking metadata.
public final class ProductTileDeserializer implements JsonDeserializer<ProductTile> {

    public Gson gson;

    @Override
    public final ProductTile deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(WidgetNode.class, new WidgetNodeDeserializer());
            gsonBuilder.registerTypeAdapter(WidgetParameters.class, new WidgetParametersDeserializer());
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        ProductTile productTile = gson.fromJson(json, ProductTile.class);
        try {
            // The Gson tree is written back to text and reparsed by org.json, so rawJson is an
            // independent JSONObject; optJSONObject yields null when tracking_metadata is missing
            // or is not an object.
            final String rawJsonString=gson.toJson(json);
            final JSONObject jsonObject = new JSONObject(rawJsonString);
            productTile.rawJson = jsonObject.optJSONObject("tracking_metadata");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productTile.jsonData = (JsonObject) json;
        return productTile;
    }
}
