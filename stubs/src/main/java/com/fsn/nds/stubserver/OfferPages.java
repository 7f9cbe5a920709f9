/*
 * Part of the stand-in for the shop's API server (see StubServer): the app's offer pages (the dynamic home page's
 * sections, the dynamic widgets), e.g. the Sale tab's "saleOffer". Each page of "offerPages" in
 * stubserver/shop.json lists its categories; the page has one grid section per category holding the category's
 * products that sell below their price, each with its discount.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class OfferPages {
    private final JsonObject data;
    private final Map<String, JsonObject> products;

    OfferPages(JsonObject data, Map<String, JsonObject> products) {
        this.data = data;
        this.products = products;
    }

    void addRoutes(StubServer s) {
        // HomePageResponse in the app's envelope: status 0 and the page's sections (DynamicHomeWidget) under "result".
        for (String path : data.getAsJsonObject("offerPages").keySet()) {
            s.route("GET", Shop.API + path, call -> {
                JsonObject page = new JsonObject();
                page.addProperty("status", 0);
                page.add("result", sections(path));
                return Shop.ok(page);
            });
        }
    }

    private JsonArray sections(String path) {
        JsonArray sections = new JsonArray();
        for (JsonElement category : data.getAsJsonObject("offerPages").getAsJsonArray(path)) {
            JsonArray tiles = new JsonArray();
            for (JsonObject p : products.values()) {
                if (!category.equals(p.get("category"))) continue;
                int price = p.get("price").getAsInt(), finalPrice = p.get("finalPrice").getAsInt();
                if (finalPrice >= price) continue;
                JsonObject parameters = new JsonObject();
                parameters.addProperty("title", p.get("brand").getAsString() + " " + p.get("name").getAsString());
                parameters.addProperty("description", Math.round(100f * (price - finalPrice) / price) + "% off");
                JsonObject source = new JsonObject();
                source.add("Mobile", p.get("imageUrl"));
                source.addProperty("Mobile_aspect_ratio", 1);
                JsonObject image = new JsonObject();
                image.addProperty("wtype", "IMAGE");
                image.add("source", source);
                JsonArray children = new JsonArray();
                children.add(image);
                JsonObject tile = new JsonObject();
                tile.addProperty("wid", "offer-" + p.get("id").getAsString());
                tile.addProperty("wtype", "IMAGE");
                tile.add("parameters", parameters);
                tile.add("children", children);
                tile.addProperty("action_url", "product_id=" + p.get("id").getAsString());
                tiles.add(tile);
            }
            if (tiles.size() == 0) continue;
            JsonObject parameters = new JsonObject();
            parameters.addProperty("no_of_cols", "2");
            JsonObject widget = new JsonObject();
            widget.addProperty("wid", "offer-" + path + "-" + category.getAsString());
            widget.addProperty("wtype", "COLUMN_GRID");
            widget.add("parameters", parameters);
            widget.add("children", tiles);
            JsonObject section = new JsonObject();
            section.addProperty("inventory_id", "offer-" + category.getAsString());
            section.addProperty("inventory_page_type", path);
            section.addProperty("inventory_page_section", category.getAsString());
            section.addProperty("position", String.valueOf(sections.size()));
            section.add("widget_data", widget);
            sections.add(section);
        }
        return sections;
    }
}
