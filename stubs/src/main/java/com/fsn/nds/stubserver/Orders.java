/*
 * Part of the stand-in for the shop's API server (see StubServer): the shop's "My orders" web pages,
 * that the app's order list screen (OrderWebViewFragment) loads in its web view with the session cookie of the
 * signed-in user (PHPSESSID, the user's token, as loginById hands it out): the list of that user's orders (from
 * "orders" in shop.json and the orders placed since), each with its products and total, and an order's details page.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Orders {
    private final Map<String, JsonObject> products;
    private final List<JsonObject> orders;
    private final Map<String, JsonObject> usersByToken;
    /** The lock that guards the shop's state (Shop's own monitor). */
    private final Object shop;

    Orders(Map<String, JsonObject> products, List<JsonObject> orders, Map<String, JsonObject> usersByToken, Object shop) {
        this.products = products;
        this.orders = orders;
        this.usersByToken = usersByToken;
        this.shop = shop;
    }

    void addRoutes(StubServer s) {
        s.route("GET", "my/orders", call -> page(call, null));
        s.route("GET", "my/orders/{orderNo}", call -> page(call, call.params.get("orderNo")));
    }

    /** The user's orders, or the one order named (its details); 401 without a session, 404 for another's order. */
    private StubServer.Reply page(StubServer.Call call, String orderNo) {
        synchronized (shop) {
            JsonObject user = usersByToken.get(session(call.header("Cookie")));
            if (user == null) return html(401, "<p>Please sign in to see your orders</p>");
            StringBuilder body = new StringBuilder(orderNo == null ? "<h1>My Orders</h1>\n" : "<h1>Order Details</h1>\n");
            for (JsonObject order : orders) {
                if (!str(order, "userId").equals(str(user, "userId")) || (orderNo != null && !orderNo.equals(str(order, "orderId")))) continue;
                String id = str(order, "orderId");
                body.append(orderNo == null ? "<a href=\"/my/orders/" + id + "\">" : "<div>").append("<p>Order #").append(id)
                        .append(" · ").append(order.has("status") ? str(order, "status") : "Placed")
                        .append(order.has("date") ? " · " + str(order, "date") : "").append("</p>\n");
                int total = 0;
                for (JsonElement line : order.getAsJsonArray("items")) {
                    JsonObject p = products.get(str(line.getAsJsonObject(), "productId"));
                    int qty = line.getAsJsonObject().get("quantity").getAsInt(), price = p.get("finalPrice").getAsInt();
                    total += price * qty;
                    body.append("<p>").append(str(p, "name")).append(" · Qty: ").append(qty)
                            .append(orderNo == null ? "" : " · ₹" + price * qty).append("</p>\n");
                }
                body.append("<p>Total ₹").append(total).append("</p>").append(orderNo == null ? "</a>\n" : "</div>\n");
                if (orderNo != null) return html(200, body.toString());
            }
            return orderNo == null ? html(200, body.toString()) : html(404, "<p>No such order</p>");
        }
    }

    /** The PHPSESSID value of a Cookie header, or "". */
    private static String session(String cookies) {
        for (String cookie : (cookies == null ? "" : cookies).split(";\\s*")) {
            if (cookie.startsWith("PHPSESSID=")) return cookie.substring("PHPSESSID=".length());
        }
        return "";
    }

    private static StubServer.Reply html(int status, String body) {
        return new StubServer.Reply(status, "text/html; charset=utf-8",
                "<!DOCTYPE html>\n<html><head><title>My Orders</title></head><body>\n" + body + "</body></html>\n");
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
