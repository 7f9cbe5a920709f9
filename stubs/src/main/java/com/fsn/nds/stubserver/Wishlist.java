/*
 * Part of the stand-in for the shop's API server (see StubServer): the wishlist.
 * Each signed-in user's wishlist is kept in memory for the server's life: the catalog's product ids
 * in the order they were added. Answers are in the app's envelope (ApiResponse, payload under
 * "response") and the keys of its wishlist models (WishlistItemIdsResponse, WishlistItemsResponse,
 * WishlistProduct, WishlistMessageResponse).
 */
package com.fsn.nds.stubserver;

import static com.fsn.nds.stubserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Wishlist {
    private static final String PATH = "wishlist/api/";
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Function<StubServer.Call, JsonObject> users;
    /** user id -> product ids, in the order added. */
    private final Map<String, Set<String>> lists = new LinkedHashMap<>();

    Wishlist(JsonObject data, Function<StubServer.Call, JsonObject> users) {
        for (JsonElement p : data.getAsJsonArray("products")) products.put(str(p, "id"), p.getAsJsonObject());
        this.users = users;
    }

    void addRoutes(StubServer s) {
        s.route("GET", PATH + "v1/wishlist/itemIds", call -> withList(call, list -> {
            JsonArray ids = new JsonArray();
            list.forEach(ids::add);
            JsonObject body = new JsonObject();
            body.add("itemIds", ids);
            return Shop.ok(body);
        }));
        s.route("GET", PATH + "v1/wishlist/items", call -> withList(call, list -> items(list,
                Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("page_size", "10")))));
        s.route("POST", PATH + "v1/wishlist/addItem", call -> withList(call, list -> {
            String id = str(call.json(), "itemId");
            if (!products.containsKey(id)) return StubServer.Reply.json(404, StubServer.error("no such product"));
            list.add(id);
            return message("Added to wishlist");
        }));
        s.route("DELETE", PATH + "v2/wishlist/removeItem", call -> withList(call, list ->
                list.remove(str(call.json(), "itemId")) ? message("Removed from wishlist")
                        : StubServer.Reply.json(404, StubServer.error("not in the wishlist"))));
        // The first API's toggle: adds the product when absent, removes it when present; answers with the ids
        // (ProductIdsResponse).
        s.route("POST", Shop.API + "customer/wishlist/toggle", call -> withList(call, list -> {
            String id = str(call.json(), "productId");
            if (!list.remove(id)) {
                if (!products.containsKey(id)) return StubServer.Reply.json(404, StubServer.error("no such product"));
                list.add(id);
            }
            JsonArray ids = new JsonArray();
            list.forEach(ids::add);
            JsonObject body = new JsonObject();
            body.addProperty("count", list.size());
            body.addProperty("update_at", System.currentTimeMillis());
            body.add("productIds", ids);
            return Shop.ok(body);
        }));
    }

    /** Takes the product off the user's wishlist (a move to the bag, Shop). */
    synchronized void remove(String userId, String productId) {
        lists.getOrDefault(userId, new LinkedHashSet<>()).remove(productId);
    }

    /** Runs the handler on the wishlist of the call's user; 401 for a guest or no session. */
    private synchronized Object withList(StubServer.Call call, Function<Set<String>, Object> handler) {
        JsonObject user = users.apply(call);
        if (user == null || str(user, "acessToken").startsWith("guest-")) {
            return StubServer.Reply.json(401, StubServer.error("sign in to use the wishlist"));
        }
        return handler.apply(lists.computeIfAbsent(str(user, "userId"), k -> new LinkedHashSet<>()));
    }

    /** One page (from 1) of the list, the latest added first, as WishlistProducts. */
    private JsonObject items(Set<String> list, int page, int size) {
        List<String> ids = new ArrayList<>(list);
        java.util.Collections.reverse(ids);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(ids.size(), page * size); i++) {
            JsonObject p = products.get(ids.get(i));
            int price = p.get("price").getAsInt(), fin = p.get("finalPrice").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("productId", str(p, "id"));
            item.addProperty("sku", str(p, "sku"));
            item.addProperty("name", str(p, "name"));
            item.addProperty("imageUrl", str(p, "imageUrl"));
            item.addProperty("mrp", price);
            item.addProperty("finalPrice", fin);
            item.addProperty("discount", price <= 0 ? 0 : Math.round(100f * (price - fin) / price));
            item.addProperty("inStock", p.get("quantity").getAsInt() > 0);
            JsonArray brands = new JsonArray();
            brands.add(str(p, "brand"));
            item.add("brandName", brands);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("itemsCount", ids.size());
        body.add("items", items);
        return Shop.ok(body);
    }

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        JsonObject answer = Shop.ok(body);
        answer.addProperty("message", text);
        return answer;
    }
}
