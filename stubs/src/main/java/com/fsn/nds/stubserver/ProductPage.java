/*
 * Part of the stand-in for the shop's API server (see StubServer): the product page's offers and
 * recommendations (part 2, job 6). The offers are "productPage.offers" of stubserver/shop.json that
 * apply to the product's price; the recommendations are the catalog's other products of its category.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

final class ProductPage {
    private final JsonObject page;
    private final Map<String, JsonObject> products;
    /** The product in the keys of the app's Product model (Shop.productView). */
    private final Function<JsonObject, JsonObject> view;

    ProductPage(JsonObject data, Map<String, JsonObject> products, Function<JsonObject, JsonObject> view) {
        this.page = data.getAsJsonObject("productPage");
        this.products = products;
        this.view = view;
    }

    void addRoutes(StubServer s) {
        // OffersResponse in the app's envelope: the offers under "data".
        s.route("GET", "offer/api/v1/product/{productId}/offer", call -> {
            JsonObject p = products.get(call.params.get("productId"));
            if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            JsonArray offers = new JsonArray();
            for (JsonElement o : page.getAsJsonArray("offers")) {
                if (p.get("finalPrice").getAsInt() < o.getAsJsonObject().get("minPrice").getAsInt()) continue;
                JsonObject offer = new JsonObject();
                offer.add("offerId", o.getAsJsonObject().get("offerId"));
                offer.add("title", o.getAsJsonObject().get("title"));
                offer.add("description", o.getAsJsonObject().get("description"));
                offers.add(offer);
            }
            JsonObject body = new JsonObject();
            body.add("data", offers);
            return Shop.ok(body);
        });
        // ProductWithRelatedResponse: one horizontal list of the product's category, without the product.
        s.route("GET", Shop.API_V2 + "getProductWidgets", call -> {
            JsonObject p = products.get(call.query.getOrDefault("product_id", ""));
            if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            JsonArray similar = new JsonArray();
            for (JsonObject other : products.values()) {
                if (other != p && other.get("category").equals(p.get("category"))) similar.add(view.apply(other));
            }
            JsonArray lists = new JsonArray();
            if (similar.size() > 0) {
                JsonObject list = new JsonObject();
                list.add("title", page.get("similarTitle"));
                list.addProperty("widget_type", "similar");
                list.add("products", similar);
                lists.add(list);
            }
            JsonObject body = new JsonObject();
            body.add("relatedProducts", lists);
            return Shop.ok(body);
        });
    }
}
