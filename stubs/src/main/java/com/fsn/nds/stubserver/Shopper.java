/*
 * Part of the stand-in for the shop's API server (see StubServer): the calls the app makes for a shopper.
 * The personalization attributes that AuthViewModel asks for on each start (UserPersonalization: internal_test, nfPrive,
 * userBrands), the asked ones of the caller's "attributes" in shop.json's users (none for a user without them); whether
 * the caller has recent orders (RecentItemsResponse), which turns the account page's orders widget on; the product
 * page's "Notify me", kept per product and e-mail (a malformed e-mail refused); and the logout, which ends the session:
 * the user's next sign-in gets a new token and the old one is refused.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Shopper {
    private final Map<String, JsonObject> usersByToken;
    private final List<JsonObject> orders;
    private final Map<String, JsonObject> products;
    /** The lock that guards the shop's state (Shop's own monitor). */
    private final Object shop;
    /** Per product id, the e-mails to tell when it is back in stock. */
    private final Map<String, Set<String>> notifyMe = new LinkedHashMap<>();

    Shopper(Map<String, JsonObject> usersByToken, List<JsonObject> orders, Map<String, JsonObject> products, Object shop) {
        this.usersByToken = usersByToken;
        this.orders = orders;
        this.products = products;
        this.shop = shop;
    }

    void addRoutes(StubServer s) {
        s.route("GET", "gateway-api/ups/v1/user/attributes", call -> {
            JsonObject user = user(call);
            if (user == null) return notSignedIn();
            JsonObject answer = new JsonObject(), attributes = user.getAsJsonObject("attributes");
            answer.addProperty("user_id", Shop.str(user, "userId"));
            for (String key : call.query.getOrDefault("keys", "").split(",")) {
                if (attributes != null && attributes.has(key)) answer.add(key, attributes.get(key).deepCopy());
            }
            return Shop.ok(answer);
        });
        s.route("GET", "omsApis/v2/recent-items", call -> {
            JsonObject user = user(call);
            if (user == null) return notSignedIn();
            JsonArray recent = new JsonArray();
            synchronized (shop) {
                for (JsonObject order : orders) {
                    if (Shop.str(order, "userId").equals(Shop.str(user, "userId"))) recent.add(Shop.str(order, "orderId"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("recentItemsAvailable", recent.size() > 0);
            answer.add("recentItemsData", recent);
            return Shop.ok(answer);
        });
        s.route("POST", Shop.API + "product/notifyMe", call -> {
            JsonObject body = call.json();
            String email = Shop.str(body, "customerEmail"), productId = Shop.str(body, "productId");
            if (!products.containsKey(productId)) return StubServer.Reply.json(404, StubServer.error("no such product"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return StubServer.Reply.json(400, StubServer.error("Please enter a valid email"));
            synchronized (shop) {
                notifyMe.computeIfAbsent(productId, k -> new LinkedHashSet<>()).add(email);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "We will email " + email + " when it is back in stock");
            return Shop.ok(answer);
        });
        s.route("GET", "webscripts/api/pub/customer/logout", call -> {
            synchronized (shop) {
                JsonObject user = usersByToken.remove(String.valueOf(call.token()));
                if (user == null) return notSignedIn();
                String token = "tok-" + Shop.str(user, "userId") + "-" + UUID.randomUUID();
                user.addProperty("acessToken", token);
                usersByToken.put(token, user);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "You are logged out");
            return Shop.ok(answer);
        });
    }

    /** The e-mails that asked to be told when the product is back in stock. */
    Set<String> notifyRequests(String productId) {
        synchronized (shop) {
            return new LinkedHashSet<>(notifyMe.getOrDefault(productId, new LinkedHashSet<>()));
        }
    }

    private JsonObject user(StubServer.Call call) {
        synchronized (shop) {
            return call.token() == null ? null : usersByToken.get(call.token());
        }
    }

    private static StubServer.Reply notSignedIn() {
        return StubServer.Reply.json(401, StubServer.error("not signed in"));
    }
}
