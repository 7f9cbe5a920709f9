/*
 * Deserializes a Widget with a private snake_case Gson that delegates WidgetConfig and ProductTile
 * values to their own deserializers, then keeps the source JSON object in metadata.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.Widget;
import com.evleno.ndn_sdk.server_response.WidgetConfig;

public final class ParsedResultDeserializer implements JsonDeserializer<Widget> {

    public Gson gson;

    @Override
    public final Widget deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // Built once on first use and cached in the field; a Widget's nested config and tiles
        // reach the custom deserializers only through this Gson.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(WidgetConfig.class, new WidgetConfigDeserializer());
            gsonBuilder.registerTypeAdapter(ProductTile.class, new ProductTileDeserializer());
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        Widget widgetResultObject = gson.fromJson(json, Widget.class);
        // The cast requires a JSON object, and the same tree instance is stored.
        widgetResultObject.metadata = (JsonObject) json;
        return widgetResultObject;
    }
}
