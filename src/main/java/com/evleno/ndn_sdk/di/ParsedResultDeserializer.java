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

/**
 * Parses a Widget with snake_case names and keeps the source object in metadata.
 */
public final class ParsedResultDeserializer implements JsonDeserializer<Widget> {

    public Gson gson;

    @Override
    public final Widget a(JsonElement json) {
        // WidgetConfig and ProductTile use their own deserializers. Widget is not registered, so
        // the parse does not recurse into this one.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder.b(new WidgetConfigDeserializer(), WidgetConfig.class);
            gsonBuilder.b(new ProductTileDeserializer(), ProductTile.class);
            gsonBuilder.l = true;
            gson = gsonBuilder.a();
        }
        Widget widgetResultObject = gson.fromJson(json, Widget.class);
        // The cast fails with ClassCastException when the element is not a JSON object.
        widgetResultObject.metadata = (JsonObject) json;
        return widgetResultObject;
    }
}
