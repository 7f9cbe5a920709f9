/*
 * Part of the stand-in for the shop's API server (see StubServer): the product reviews.
 * The reviews are "productPage.reviews" of stubserver/shop.json by product id, the same list that the product page's
 * rating and top reviews are computed from (ProductPage). A signed-in user's rating (and written review) is added to
 * its product's list for the server's life; the review list and its images are answered from that list in the keys
 * of the review SDK's models (RatingResponse, ReviewImageResponse).
 */
package com.fsn.nds.stubserver;

import static com.fsn.nds.stubserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

final class Reviews {
    private final JsonObject reviews;
    /** product id and sku -> product id */
    private final Map<String, String> ids = new LinkedHashMap<>();
    private final Function<StubServer.Call, JsonObject> users;

    Reviews(JsonObject data, Function<StubServer.Call, JsonObject> users) {
        this.reviews = data.getAsJsonObject("productPage").getAsJsonObject("reviews");
        for (JsonElement p : data.getAsJsonArray("products")) {
            ids.put(str(p, "id"), str(p, "id"));
            ids.put(str(p, "sku"), str(p, "id"));
        }
        this.users = users;
    }

    void addRoutes(StubServer s) {
        // A rating from "Rate your orders" or the review form (the product by its sku or id): added to its reviews.
        s.route("POST", "products/{sku}/reviews", call -> {
            JsonObject user = users.apply(call);
            if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
            String id = ids.get(call.params.get("sku"));
            JsonObject req = call.json();
            if (id == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            if (!req.has("rating") || req.get("rating").getAsInt() < 1 || req.get("rating").getAsInt() > 5) {
                return StubServer.Reply.json(400, StubServer.error("rating must be 1 to 5"));
            }
            JsonObject review = new JsonObject();
            review.addProperty("id", next());
            review.addProperty("name", str(user, "firstname"));
            review.addProperty("userId", str(user, "userId"));
            review.add("rating", req.get("rating"));
            for (String key : new String[] {"title", "description"}) {
                if (req.has(key) && !req.get(key).getAsString().isEmpty()) review.add(key, req.get(key));
            }
            review.addProperty("createdOn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            synchronized (this) {
                if (!reviews.has(id)) reviews.add(id, new JsonArray());
                reviews.getAsJsonArray(id).add(review);
            }
            JsonObject body = new JsonObject();
            body.addProperty("message", "Thank you for your review");
            return Shop.ok(body);
        });
        // RatingResponse: the product's reviews, newest first, all on the first page.
        s.route("GET", "products/{productId}/reviews", call -> {
            JsonArray list = new JsonArray();
            int page = Integer.parseInt(call.query.getOrDefault("pageNo", "1"));
            JsonArray all = of(call.params.get("productId"));
            if (page == 1) for (int i = all.size() - 1; i >= 0; i--) list.add(data(all.get(i).getAsJsonObject()));
            JsonObject response = new JsonObject();
            response.addProperty("page", page);
            response.add("reviewData", list);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("response", response);
            return body;
        });
        // ReviewImageResponse: the images that the product's reviews name, with their reviews.
        s.route("GET", "products/{productId}/reviews/images", call -> {
            JsonObject byId = new JsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement r : of(call.params.get("productId"))) {
                if (!r.getAsJsonObject().has("images")) continue;
                byId.add(str(r, "id"), data(r.getAsJsonObject()));
                for (JsonElement url : r.getAsJsonObject().getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.add("imageUrl", url);
                    image.add("reviewId", r.getAsJsonObject().get("id"));
                    images.add(image);
                }
            }
            JsonObject response = new JsonObject();
            response.add("reviewData", byId);
            response.add("reviewImages", images);
            response.addProperty("size", images.size());
            response.addProperty("total", images.size());
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("response", response);
            return body;
        });
    }

    /** The product's reviews (by id or sku), empty when it has none. */
    private synchronized JsonArray of(String product) {
        String id = ids.get(product);
        return id != null && reviews.has(id) ? reviews.getAsJsonArray(id).deepCopy() : new JsonArray();
    }

    private synchronized int next() {
        int max = 0;
        for (Map.Entry<String, JsonElement> e : reviews.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) max = Math.max(max, r.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** ReviewData: the review with its images (none when it names none) and the reviewer shown as a buyer. */
    private static JsonObject data(JsonObject review) {
        JsonObject data = review.deepCopy();
        if (!data.has("images")) data.add("images", new JsonArray());
        data.addProperty("isBuyer", true);
        data.addProperty("likeCount", 0);
        data.addProperty("isLikedByUser", false);
        return data;
    }

    /** The reviews the user with this id has given the product (by id or sku), for tests. */
    synchronized JsonArray given(String product, String userId) {
        JsonArray given = new JsonArray();
        for (JsonElement r : of(product)) if (userId.equals(str(r, "userId"))) given.add(r);
        return given;
    }
}
