/*
 * Part of the stand-in for the shop's API server (see StubServer): the product page's offers,
 * recommendations, product-specific data, delivery estimate, policies, A+ content and size guide.
 * The offers are "productPage.offers" of stubserver/shop.json that apply to the
 * product's price; the recommendations are the catalog's other products of its category.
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
    private final JsonObject postcodes, deliveryDays;
    /** The product in the keys of the app's Product model (Shop.productView). */
    private final Function<JsonObject, JsonObject> view;

    ProductPage(JsonObject data, Map<String, JsonObject> products, Function<JsonObject, JsonObject> view) {
        this.page = data.getAsJsonObject("productPage");
        this.products = products;
        this.postcodes = data.getAsJsonObject("postcodes");
        this.deliveryDays = page.getAsJsonObject("deliveryDays");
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
        // ProductSpecificData (under "product") of the fields asked for: the policies' texts and the rating and top
        // reviews computed from the product's reviews ("productPage.reviews").
        s.route("GET", Shop.API_V2 + "products/specific", call -> {
            String id = call.query.getOrDefault("product_id", "");
            if (!products.containsKey(id)) return StubServer.Reply.json(404, StubServer.error("no such product"));
            java.util.List<String> fields = java.util.Arrays.asList(call.query.getOrDefault("fields", "").split(","));
            JsonObject product = new JsonObject();
            product.addProperty("product_id", id);
            product.addProperty("parent_id", id);
            for (Map.Entry<String, JsonElement> policy : page.getAsJsonObject("policies").entrySet()) {
                if (fields.contains(policy.getKey())) product.add(policy.getKey(), policy.getValue());
            }
            // The A+ content of a product with a hero image ("productPage.aplus").
            if (fields.contains("aplus_description") && page.getAsJsonObject("aplus").has(id)) {
                product.add("aplus_description", page.getAsJsonObject("aplus").get(id));
            }
            JsonArray reviews = page.getAsJsonObject("reviews").getAsJsonArray(id);
            if (fields.contains("review_rating_json") && reviews != null) product.add("review_rating_json", rating(reviews));
            // The product's sku, by which "Read all reviews" asks for its reviews.
            product.add("design_code", products.get(id).get("sku"));
            // The written review form's product (ReviewQuestionnaire): its name, brand, image and sku, and the questions.
            String[][] names = {{"title", "name"}, {"brand_name", "brand"}, {"image_url", "imageUrl"}, {"sku", "sku"}};
            for (String[] name : names) if (fields.contains(name[0])) product.add(name[0], products.get(id).get(name[1]));
            if (fields.contains("questionnaire")) product.add("questionnaire", page.get("reviewQuestionnaire"));
            return Shop.ok(body("product", product));
        });
        // The delivery estimate (EddViewModel): whether the shop delivers to the pincode ("productPage.deliveryDays",
        // ServiceabilityResponse with the pincode's city from "postcodes"), then the days it takes for each product asked for.
        s.route("POST", Shop.API + "service/pincode", call -> {
            String pincode = call.json().has("pincode") ? call.json().get("pincode").getAsString() : "";
            JsonObject place = postcodes.getAsJsonObject(pincode);
            JsonObject serviceability = new JsonObject();
            serviceability.addProperty("pinCode", pincode);
            serviceability.addProperty("isServicable", deliveryDays.has(pincode) ? 1 : 0);
            if (place != null) serviceability.add("city", place.get("city"));
            return Shop.ok(serviceability);
        });
        s.route("GET", Shop.API + "edd/product/edd/default/fetch", call -> {
            String pincode = call.query.getOrDefault("pincode", "");
            if (!deliveryDays.has(pincode)) return StubServer.Reply.json(400, StubServer.error("we do not deliver to this pincode"));
            int days = deliveryDays.get(pincode).getAsInt();
            String message = "Delivery in " + days + " days";
            JsonObject details = new JsonObject();
            // The skus come as one list value ("[A, B]").
            for (String sku : call.query.getOrDefault("skus", "").replaceAll("[\\[\\] ]", "").split(",")) {
                if (sku.isEmpty()) continue;
                JsonObject one = new JsonObject();
                one.addProperty("serviceable", true);
                one.addProperty("o2dTat", days);
                one.addProperty("message", message);
                details.add(sku, one);
            }
            JsonObject estimate = body("details", details);
            estimate.addProperty("o2dTat", days);
            estimate.addProperty("message", message);
            return Shop.ok(estimate);
        });
        // The size guide's page on the shop's web (a product's sizeGuideURL): its table, one row per size.
        s.route("GET", "size-guide/{productId}", call -> {
            JsonObject guide = page.getAsJsonObject("sizeGuides").getAsJsonObject(call.params.get("productId"));
            if (guide == null) return StubServer.Reply.json(404, StubServer.error("no size guide"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><body>\n<table>\n");
            JsonArray rows = array(guide.get("columns"));
            rows.addAll(guide.getAsJsonArray("rows"));
            for (JsonElement row : rows) {
                html.append("<tr>");
                for (JsonElement cell : row.getAsJsonArray()) html.append("<td>").append(cell.getAsString()).append("</td>");
                html.append("</tr>\n");
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.append("</table>\n</body></html>\n").toString());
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

    /**
     * The page's parts of the product answer (Shop.productById): an in-stock product's policies (ecomPolicyData, their
     * texts from "productPage.policies"), a hero image's A+ section (pdpSections) and, for a product with a size guide
     * ("productPage.sizeGuides"), its sizes (a configurable product's sizeOptions, each with its measurements, sizeData, of the
     * guide's measurementColumns in its measurementUnits) and the guide's page (sizeGuideURL).
     */
    void addTo(JsonObject p, JsonObject product) {
        if (p.get("quantity").getAsInt() > 0) {
            JsonArray policies = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("ecomPolicies")) {
                JsonObject policy = e.getAsJsonObject().deepCopy();
                policy.add("text", page.getAsJsonObject("policies").get(policy.remove("textOf").getAsString()));
                policy.addProperty("isEnable", true);
                policies.add(policy);
            }
            product.add("ecomPolicyData", policies);
        }
        if (p.has("heroImage")) {
            product.add("heroImage", p.get("heroImage"));
            JsonObject section = new JsonObject();
            section.addProperty("widget_type", "aplus_widget");
            section.addProperty("widget_id", "APLUS01");
            section.add("hero_image", p.get("heroImage"));
            product.add("pdpSections", array(section));
        }
        String id = p.get("id").getAsString();
        JsonObject guide = page.getAsJsonObject("sizeGuides").getAsJsonObject(id);
        if (guide == null) return;
        // The guide's measurement columns ("Bust (in)": column "Bust" in unit "in") and each size's values of them.
        JsonArray headers = guide.getAsJsonArray("columns"), columns = new JsonArray(), units = new JsonArray();
        for (int i = 1; i < headers.size(); i++) {
            String[] header = headers.get(i).getAsString().split(" \\(|\\)");
            JsonObject column = new JsonObject();
            column.addProperty("id", header[0].toLowerCase(java.util.Locale.ROOT));
            column.addProperty("label", header[0]);
            column.addProperty("conversion", true);
            columns.add(column);
            JsonObject unit = new JsonObject();
            unit.addProperty("id", header[1]);
            unit.addProperty("label", header[1]);
            if (!units.contains(unit)) units.add(unit);
        }
        JsonArray sizes = new JsonArray();
        for (JsonElement row : guide.getAsJsonArray("rows")) {
            JsonObject size = view.apply(p);
            String name = row.getAsJsonArray().get(0).getAsString();
            size.addProperty("sku", p.get("sku").getAsString() + "-" + name);
            size.addProperty("sizeName", name);
            size.addProperty("type", "simple");
            JsonObject sizeData = new JsonObject();
            for (int i = 1; i < headers.size(); i++) {
                JsonObject value = new JsonObject();
                value.add(headers.get(i).getAsString().split(" \\(|\\)")[1], row.getAsJsonArray().get(i));
                sizeData.add(columns.get(i - 1).getAsJsonObject().get("id").getAsString(), value);
            }
            size.add("sizeData", sizeData);
            sizes.add(size);
        }
        product.add("measurementColumns", columns);
        product.add("measurementUnits", units);
        product.addProperty("type", "configurable");
        product.add("sizeOptions", sizes);
        product.addProperty("sizeGuideURL", page.get("sizeGuideUrl").getAsString() + id);
    }

    private static JsonArray array(JsonElement one) {
        JsonArray list = new JsonArray();
        list.add(one);
        return list;
    }

    /** TopReviews.ReviewRating: the average star rating, the counts, the split by stars and the written reviews. */
    private static JsonObject rating(JsonArray reviews) {
        int[] stars = new int[5];
        int sum = 0;
        JsonArray written = new JsonArray();
        for (JsonElement r : reviews) {
            int star = r.getAsJsonObject().get("rating").getAsInt();
            stars[star - 1]++;
            sum += star;
            if (!r.getAsJsonObject().has("description")) continue;
            JsonObject review = r.getAsJsonObject().deepCopy();
            if (!review.has("images")) review.add("images", new JsonArray());
            // The product page's top review reads its writer and text as "nickname" and "detail".
            review.add("nickname", review.get("name"));
            review.add("detail", review.get("description"));
            written.add(review);
        }
        JsonObject splitup = new JsonObject();
        for (int i = 0; i < 5; i++) {
            JsonObject star = new JsonObject();
            star.addProperty("star", i + 1);
            star.addProperty("count", String.valueOf(stars[i]));
            star.addProperty("per", 100f * stars[i] / reviews.size());
            splitup.add(String.valueOf(i), star);
        }
        splitup.addProperty("total_count", reviews.size());
        JsonObject rating = new JsonObject();
        rating.addProperty("show_ratings", true);
        rating.addProperty("star_rating", Math.round(10.0 * sum / reviews.size()) / 10.0);
        rating.addProperty("star_rating_count", reviews.size());
        rating.addProperty("review_count", written.size());
        rating.add("review_splitup", splitup);
        rating.add("top_reviews", written);
        return rating;
    }

    private static JsonObject body(String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        return body;
    }
}
