/*
 * Part of the stand-in for the shop's API server (see StubServer): the shop's state and rules.
 * Loads catalog, users, carts, orders and regions from stubserver/shop.json; carts, orders and guest
 * users then change in memory for the server's life. Each part adds the routes its jobs call in
 * addRoutes, answering from this state in the shapes of the app's response models.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Shop {
    /** The app's API base path (Environment2 Release: .../rest/appapi/V1/). */
    public static final String API = "rest/appapi/V1/";

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> carts = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final AtomicInteger guestIds = new AtomicInteger(900000);

    public Shop(JsonObject data) {
        this.data = data;
        for (JsonElement p : data.getAsJsonArray("products")) products.put(id(p), p.getAsJsonObject());
        for (JsonElement u : data.getAsJsonArray("users")) usersByToken.put(str(u, "acessToken"), u.getAsJsonObject());
        for (Map.Entry<String, JsonElement> cart : data.getAsJsonObject("carts").entrySet()) {
            Map<String, Integer> lines = new LinkedHashMap<>();
            for (JsonElement line : cart.getValue().getAsJsonArray()) {
                lines.put(str(line, "productId"), line.getAsJsonObject().get("quantity").getAsInt());
            }
            carts.put(cart.getKey(), lines);
        }
        for (JsonElement o : data.getAsJsonArray("orders")) orders.add(o.getAsJsonObject());
    }

    /** The shop as the data file shipped with the server describes it. */
    public static Shop load() {
        try (InputStream in = Shop.class.getClassLoader().getResourceAsStream("stubserver/shop.json")) {
            if (in == null) throw new IllegalStateException("stubserver/shop.json is not on the class path");
            return new Shop(StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject network() {
        return data.getAsJsonObject("network");
    }

    /** Makes the region lookup refuse callers from this country (HTTP 403), as the shop does where it is closed. */
    public synchronized void blockCountry(String country) {
        data.getAsJsonObject("regions").getAsJsonArray("blockedCountries").add(country);
    }

    /** Serves callers from this country again. */
    public synchronized void unblockCountry(String country) {
        data.getAsJsonObject("regions").getAsJsonArray("blockedCountries").remove(new JsonPrimitive(country));
    }

    void addRoutes(StubServer s) {
        // Launch: country of the caller, its address, guest login.
        s.route("GET", "region", this::region);
        s.route("GET", "ip", call -> StubServer.Reply.text(call.remoteAddress));
        s.route("GET", API + "guest/login", call -> ok(userWithCoupon(newGuest())));
        s.route("GET", API + "getCustomer", call -> {
            // With no session the shop signs the caller in as a new guest, as guest/login does.
            JsonObject user = call.token() == null ? newGuest() : user(call);
            return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : ok(userWithCoupon(user));
        });
        // Home feed (ndn_sdk inventory, both the app's and the SDK's widget hosts).
        s.route("GET", "inventory/data/json", this::inventory);
        // Catalog.
        s.route("GET", API + "search/suggestion", this::searchSuggestions);
        s.route("GET", API + "categories/products", this::categoryProducts);
        s.route("GET", API + "products/id/{productId}", call -> {
            JsonObject p = products.get(call.params.get("productId"));
            return p == null ? StubServer.Reply.json(404, StubServer.error("no such product")) : ok(productView(p, 0));
        });
        // Cart and orders of the signed-in (or guest) user.
        s.route("GET", API + "carts/mine", call -> withUser(call, (c, u) -> ok(cart(u))));
        s.route("POST", API + "carts/mine/items", this::addToCart);
        s.route("GET", API + "order/list", call -> withUser(call, this::orderList));
    }

    // ---- rules ----

    private synchronized Object region(StubServer.Call call) {
        JsonObject regions = data.getAsJsonObject("regions");
        JsonObject byAddress = regions.getAsJsonObject("byAddress");
        String country = byAddress.has(call.remoteAddress) ? byAddress.get(call.remoteAddress).getAsString()
                : regions.get("defaultCountry").getAsString();
        boolean blocked = regions.getAsJsonArray("blockedCountries").contains(new JsonPrimitive(country));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", blocked ? "blocked" : "success");
        answer.put("Country", country);
        return blocked ? StubServer.Reply.json(403, answer) : answer;
    }

    private synchronized JsonObject newGuest() {
        String id = String.valueOf(guestIds.incrementAndGet());
        JsonObject guest = new JsonObject();
        guest.addProperty("userId", id);
        guest.addProperty("acessToken", "guest-" + id);
        guest.addProperty("newUser", 1);
        usersByToken.put("guest-" + id, guest);
        return guest;
    }

    private synchronized JsonObject user(StubServer.Call call) {
        String token = call.token();
        return token == null ? null : usersByToken.get(token);
    }

    private interface UserHandler {
        Object handle(StubServer.Call call, JsonObject user) throws Exception;
    }

    /** Answers for the user the call's token names; 401 when it names none. */
    private Object withUser(StubServer.Call call, UserHandler handler) throws Exception {
        JsonObject user = user(call);
        return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : handler.handle(call, user);
    }

    private JsonObject userWithCoupon(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("user", user.deepCopy());
        o.add("couponObj", null);
        return o;
    }

    private Object inventory(StubServer.Call call) {
        JsonObject result = new JsonObject();
        result.add("inventory_data", pageItems(call.query.getOrDefault("page_type", ""),
                call.query.getOrDefault("page_section", "*"), call.query.get("inventory_ids")));
        result.add("remaining_inventories_ids", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("code", 200);
        answer.add("result", result);
        return answer;
    }

    /**
     * The inventory items (widgets) of a page, in the shape of ndn_sdk's InventoryItem and the app's
     * DynamicHomeWidget: on a home page a category banner and one product widget per category, on a
     * category's page its products; section "*" means every section, inventoryIds (comma separated)
     * keeps only those items.
     */
    public synchronized JsonArray pageItems(String pageType, String section, String inventoryIds) {
        JsonArray all = new JsonArray();
        boolean home = data.getAsJsonArray("homePageTypes").contains(new JsonPrimitive(pageType));
        if (home) {
            JsonArray tiles = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                JsonObject tile = new JsonObject();
                tile.addProperty("wid", "cat-" + id(c));
                tile.addProperty("wtype", "IMAGE");
                tile.addProperty("title", str(c, "name"));
                tile.addProperty("imageUrl", str(c, "imageUrl"));
                tile.addProperty("actionUrl", "page_type=" + id(c));
                tiles.add(tile);
            }
            all.add(inventoryItem("categories", "Shop by category", pageType, "banner", "CAROUSEL", tiles, all.size()));
            for (JsonElement c : data.getAsJsonArray("categories")) {
                all.add(inventoryItem(id(c), str(c, "name"), pageType, id(c), "PRODUCT_WIDGET_V2", productTiles(id(c)), all.size()));
            }
        } else if (hasCategory(pageType)) {
            all.add(inventoryItem(pageType, pageType, pageType, pageType, "PRODUCT_WIDGET_V2", productTiles(pageType), 0));
        }
        List<String> ids = inventoryIds == null || inventoryIds.isEmpty() ? null : List.of(inventoryIds.split(","));
        JsonArray items = new JsonArray();
        for (JsonElement item : all) {
            boolean inSection = "*".equals(section) || section.equals(str(item, "inventory_page_section"));
            boolean listed = ids == null || ids.contains(str(item, "inventory_id"));
            if (inSection && listed) items.add(item);
        }
        return items;
    }

    private JsonObject inventoryItem(String id, String name, String pageType, String section, String wtype, JsonArray children, int position) {
        JsonObject widget = new JsonObject();
        widget.addProperty("wid", "w-" + id);
        widget.addProperty("wtype", wtype);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("title", name);
        widget.add("parameters", parameters);
        widget.add("children", children);
        JsonObject item = new JsonObject();
        item.addProperty("inventory_id", "inv-" + id);
        item.addProperty("inventory_name", name);
        item.addProperty("inventory_page_type", pageType);
        item.addProperty("inventory_page_section", section);
        item.addProperty("position", String.valueOf(position));
        item.addProperty("visibility", "true");
        item.add("widget_data", widget);
        return item;
    }

    private JsonArray productTiles(String category) {
        JsonArray tiles = new JsonArray();
        for (JsonObject p : products.values()) {
            if (!category.equals(str(p, "category"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("wid", "p-" + id(p));
            t.addProperty("wtype", "PRODUCT");
            t.addProperty("id", id(p));
            t.addProperty("sku", str(p, "sku"));
            t.addProperty("brand_ids", str(p, "brandId"));
            t.addProperty("title", str(p, "brand") + " " + str(p, "name"));
            t.addProperty("price", str(p, "price"));
            t.addProperty("final_price", str(p, "finalPrice"));
            t.addProperty("discountPercent", discountPercent(p));
            t.addProperty("imageUrl", str(p, "imageUrl"));
            t.addProperty("actionUrl", "product_id=" + id(p));
            tiles.add(t);
        }
        return tiles;
    }

    private Object searchSuggestions(StubServer.Call call) {
        String term = call.query.getOrDefault("searchTerm", "").trim().toLowerCase(Locale.ROOT);
        JsonArray suggestions = new JsonArray();
        if (!term.isEmpty()) {
            for (JsonObject p : products.values()) {
                String text = (str(p, "brand") + " " + str(p, "name") + " " + str(p, "category")).toLowerCase(Locale.ROOT);
                if (!text.contains(term)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("suggestionWord", str(p, "name"));
                s.addProperty("query", term);
                s.addProperty("type", "product");
                s.addProperty("id", id(p));
                s.addProperty("sku", str(p, "sku"));
                s.addProperty("suggestionSubtitle", str(p, "brand"));
                suggestions.add(s);
            }
        }
        JsonObject body = new JsonObject();
        body.add("suggestions", suggestions);
        return ok(body);
    }

    private Object categoryProducts(StubServer.Call call) {
        String category = call.query.getOrDefault("category_id", call.query.getOrDefault("id", ""));
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            if (category.equals(str(p, "category"))) list.add(productView(p, 0));
        }
        JsonObject body = new JsonObject();
        body.add("products", list);
        body.addProperty("total_found", list.size());
        return ok(body);
    }

    private Object addToCart(StubServer.Call call) throws Exception {
        return withUser(call, (c, user) -> {
            JsonObject req = c.json();
            JsonObject item = req.has("cartItem") && req.get("cartItem").isJsonObject() ? req.getAsJsonObject("cartItem") : req;
            String productId = item.has("productId") ? item.get("productId").getAsString()
                    : item.has("product_id") ? item.get("product_id").getAsString() : null;
            JsonObject p = productId == null ? null : products.get(productId);
            if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            int qty = item.has("qty") ? item.get("qty").getAsInt() : item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            synchronized (this) {
                Map<String, Integer> cart = carts.computeIfAbsent(id(user, "userId"), k -> new LinkedHashMap<>());
                int total = cart.getOrDefault(productId, 0) + qty;
                if (total > p.get("quantity").getAsInt()) {
                    return StubServer.Reply.json(409, StubServer.error("only " + p.get("quantity").getAsInt() + " in stock"));
                }
                if (total <= 0) cart.remove(productId);
                else cart.put(productId, total);
            }
            return ok(cart(user));
        });
    }

    private synchronized JsonObject cart(JsonObject user) {
        Map<String, Integer> lines = carts.getOrDefault(id(user, "userId"), new LinkedHashMap<>());
        JsonArray items = new JsonArray();
        int count = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject p = products.get(line.getKey());
            if (p == null) continue;
            items.add(productView(p, line.getValue()));
            count += line.getValue();
        }
        JsonObject cart = new JsonObject();
        cart.add("product", items);
        cart.addProperty("itemQuantity", count);
        cart.addProperty("customerIsGuest", id(user, "acessToken").startsWith("guest-"));
        return cart;
    }

    private synchronized Object orderList(StubServer.Call call, JsonObject user) {
        String userId = id(user, "userId");
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (!userId.equals(str(o, "userId"))) continue;
            JsonObject order = o.deepCopy();
            int total = 0;
            for (JsonElement line : o.getAsJsonArray("items")) {
                JsonObject p = products.get(str(line, "productId"));
                if (p != null) total += p.get("finalPrice").getAsInt() * line.getAsJsonObject().get("quantity").getAsInt();
            }
            order.addProperty("grandTotalValue", total);
            list.add(order);
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", list.size());
        body.add("orders", list);
        return ok(body);
    }

    // ---- shapes ----

    /** A product in the keys of the app's Product model. */
    private JsonObject productView(JsonObject p, int quantity) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id(p));
        v.addProperty("sku", str(p, "sku"));
        v.addProperty("title", str(p, "name"));
        v.addProperty("subTitle", str(p, "brand"));
        v.addProperty("brandId", str(p, "brandId"));
        v.addProperty("l1Category", str(p, "category"));
        v.addProperty("price", p.get("price").getAsInt());
        v.addProperty("discountedPrice", p.get("finalPrice").getAsInt());
        v.addProperty("discount", discountPercent(p));
        v.addProperty("availableQuantity", p.get("quantity").getAsInt());
        v.addProperty("isOutOfStock", p.get("quantity").getAsInt() <= 0);
        v.addProperty("imageUrl", str(p, "imageUrl"));
        if (quantity > 0) v.addProperty("quantity", quantity);
        return v;
    }

    private static int discountPercent(JsonObject p) {
        int price = p.get("price").getAsInt(), fin = p.get("finalPrice").getAsInt();
        return price <= 0 ? 0 : Math.round(100f * (price - fin) / price);
    }

    /** The app's envelope (ApiResponse): status "success" and the payload under "response". */
    public static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 200);
        o.add("response", payload);
        return o;
    }

    private boolean hasCategory(String id) {
        for (JsonElement c : data.getAsJsonArray("categories")) if (id.equals(id(c))) return true;
        return false;
    }

    private static String id(JsonElement e) {
        return str(e, "id");
    }

    private static String id(JsonObject e, String key) {
        return str(e, key);
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
