/*
 * Part of the stand-in for the shop's API server (see StubServer): the cart's free samples and coupons,
 * from shop.json's "cartOffers". A free-sample rule offers its samples to a cart whose
 * subtotal reaches the rule's minCartTotal, up to eligibleCount of them; a coupon takes its amount (flat,
 * or a percentage) off a cart whose subtotal reaches its minCartTotal. Each user's chosen samples and
 * applied coupon are kept in memory; Shop's cart answer carries them (addTo). Answers are in the app's
 * envelope and the keys of its models (CartFreeSampleData, FreeSampleDataDTOList, FreeSampleProductData,
 * CartResponse2).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class CartOffers {
    private final JsonObject offers;
    private final Function<StubServer.Call, JsonObject> users;
    /** The user's cart as Shop answers it (CartResponse2's keys). */
    private final Function<JsonObject, JsonObject> carts;
    /** user id -> chosen sample's product id -> its rule id. */
    private final Map<String, Map<String, Integer>> chosen = new ConcurrentHashMap<>();
    /** user id -> applied coupon code. */
    private final Map<String, String> applied = new ConcurrentHashMap<>();

    CartOffers(JsonObject data, Function<StubServer.Call, JsonObject> users, Function<JsonObject, JsonObject> carts) {
        this.offers = data.getAsJsonObject("cartOffers");
        this.users = users;
        this.carts = carts;
    }

    void addRoutes(StubServer s) {
        s.route("GET", "cartapi/v1/sample/list", call -> withUser(call, u -> Shop.ok(samples(u, subtotal(u)))));
        s.route("POST", "cartapi/v1/sample/add", call -> withUser(call, u -> choose(u, call.json(), true)));
        s.route("POST", "cartapi/v1/sample/remove", call -> withUser(call, u -> choose(u, call.json(), false)));
        s.route("GET", "cartapi/v1/coupon/list", call -> withUser(call, u -> Shop.ok(coupons(u))));
        s.route("POST", "cartapi/v1/coupon/apply", call -> withUser(call, u -> applyCoupon(u, str(call.json(), "couponCode"))));
        s.route("DELETE", "cartapi/v1/coupon/remove", call -> withUser(call, u -> {
            applied.remove(str(u, "userId"));
            return Shop.ok(carts.apply(u));
        }));
    }

    private Object withUser(StubServer.Call call, Function<JsonObject, Object> handler) {
        JsonObject user = users.apply(call);
        return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : handler.apply(user);
    }

    /** What the bag's items cost (before any coupon). */
    private int subtotal(JsonObject user) {
        int sum = 0;
        for (JsonElement item : carts.apply(user).getAsJsonArray("items")) {
            sum += item.getAsJsonObject().getAsJsonObject("cartItemPriceDTO").get("totalPrice").getAsInt();
        }
        return sum;
    }

    /** The samples of each rule the cart's subtotal reaches, with the user's chosen ones (status 2). */
    private JsonObject samples(JsonObject user, int subtotal) {
        Map<String, Integer> mine = chosen.getOrDefault(str(user, "userId"), Map.of());
        JsonArray groups = new JsonArray();
        int eligible = 0, claimed = 0;
        for (JsonElement r : offers.getAsJsonArray("freeSamples")) {
            JsonObject rule = r.getAsJsonObject();
            if (subtotal < rule.get("minCartTotal").getAsInt()) continue;
            int ruleId = rule.get("ruleId").getAsInt(), max = rule.get("eligibleCount").getAsInt();
            int ruleClaimed = (int) mine.values().stream().filter(id -> id == ruleId).count();
            JsonArray list = new JsonArray();
            for (JsonElement p : rule.getAsJsonArray("samples")) {
                JsonObject sample = p.getAsJsonObject().deepCopy();
                sample.addProperty("ruleId", ruleId);
                sample.addProperty("name", str(sample, "productTitle"));
                sample.addProperty("showProductStatus", mine.containsKey(str(sample, "productId")) ? 2 : 1);
                list.add(sample);
            }
            JsonObject group = new JsonObject();
            group.addProperty("claimedCount", ruleClaimed);
            group.addProperty("eligibleCount", max);
            group.addProperty("freeSampleMessage", str(rule, "message"));
            group.add("freeSampleProductDataDTOList", list);
            groups.add(group);
            eligible += max;
            claimed += ruleClaimed;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("claimedCount", claimed);
        answer.addProperty("eligibleCount", eligible);
        answer.addProperty("freeSampleMessage", eligible == 0 ? "" : "Pick " + eligible + " free gift(s) with your order");
        answer.add("freeSamplesDataDTOList", groups);
        return answer;
    }

    /** Adds (or removes) the request's samples: only a rule the cart reaches, and no more than its count. */
    private Object choose(JsonObject user, JsonObject body, boolean add) {
        String userId = str(user, "userId");
        int subtotal = subtotal(user);
        Map<String, Integer> mine = chosen.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
        for (JsonElement item : body.getAsJsonArray("items")) {
            String productId = str(item, "productId");
            if (!add) {
                mine.remove(productId);
                continue;
            }
            JsonObject rule = ruleOf(productId);
            if (rule == null || subtotal < rule.get("minCartTotal").getAsInt()) {
                return StubServer.Reply.json(400, StubServer.error("This gift is not available for your bag"));
            }
            int ruleId = rule.get("ruleId").getAsInt();
            long taken = mine.values().stream().filter(id -> id == ruleId).count();
            if (!mine.containsKey(productId) && taken >= rule.get("eligibleCount").getAsInt()) {
                return StubServer.Reply.json(400, StubServer.error("You have already picked your free gifts"));
            }
            mine.put(productId, ruleId);
        }
        return Shop.ok(samples(user, subtotal));
    }

    private JsonObject ruleOf(String productId) {
        for (JsonElement r : offers.getAsJsonArray("freeSamples")) {
            for (JsonElement p : r.getAsJsonObject().getAsJsonArray("samples")) {
                if (productId.equals(str(p, "productId"))) return r.getAsJsonObject();
            }
        }
        return null;
    }

    private Object applyCoupon(JsonObject user, String code) {
        JsonObject coupon = coupon(code);
        if (coupon == null) return StubServer.Reply.json(400, StubServer.error("Invalid coupon code"));
        int min = coupon.get("minCartTotal").getAsInt();
        if (subtotal(user) < min) {
            return StubServer.Reply.json(400, StubServer.error("Add items worth " + min + " to use this coupon"));
        }
        applied.put(str(user, "userId"), code);
        return Shop.ok(carts.apply(user));
    }

    /** The coupons of shop.json in the keys of the app's coupon list: the applied one, those the subtotal reaches, the others. */
    private JsonObject coupons(JsonObject user) {
        int subtotal = subtotal(user);
        JsonArray appliedCoupon = new JsonArray(), applicable = new JsonArray(), nonApplicable = new JsonArray();
        for (JsonElement c : offers.getAsJsonArray("coupons")) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponCode", str(c, "code"));
            coupon.addProperty("title", str(c, "title"));
            if (str(c, "code").equals(applied.get(str(user, "userId")))) appliedCoupon.add(coupon);
            else (subtotal >= c.getAsJsonObject().get("minCartTotal").getAsInt() ? applicable : nonApplicable).add(coupon);
        }
        JsonObject answer = new JsonObject();
        answer.add("appliedCoupon", appliedCoupon);
        answer.add("applicableCoupons", applicable);
        answer.add("nonApplicableCoupons", nonApplicable);
        return answer;
    }

    private JsonObject coupon(String code) {
        for (JsonElement c : offers.getAsJsonArray("coupons")) {
            if (str(c, "code").equalsIgnoreCase(code == null ? "" : code)) return c.getAsJsonObject();
        }
        return null;
    }

    /**
     * Puts the user's offers into Shop's cart answer: the applied coupon (dropped when the subtotal fell
     * under its minimum) taken off the totals, and the free samples the cart has earned.
     */
    void addTo(JsonObject user, JsonObject cart, JsonObject totals, int subtotal) {
        String userId = str(user, "userId");
        JsonObject coupon = coupon(applied.get(userId));
        if (coupon != null && subtotal < coupon.get("minCartTotal").getAsInt()) {
            applied.remove(userId);
            coupon = null;
        }
        int total = subtotal;
        if (coupon != null) {
            int value = coupon.get("value").getAsInt();
            int off = Math.min(subtotal, "percent".equals(str(coupon, "type")) ? subtotal * value / 100 : value);
            total = subtotal - off;
            cart.addProperty("couponCode", str(coupon, "code"));
            // The cart's coupon row shows the applied code found in appliedCoupons (CartMainRepository.findCoupon).
            JsonObject appliedCoupon = new JsonObject();
            appliedCoupon.addProperty("code", str(coupon, "code"));
            appliedCoupon.addProperty("discount", off);
            JsonArray appliedCoupons = new JsonArray();
            appliedCoupons.add(appliedCoupon);
            cart.add("appliedCoupons", appliedCoupons);
            JsonObject discount = new JsonObject();
            discount.addProperty("title", "Coupon discount");
            discount.addProperty("amount", off);
            totals.add("couponDiscount", discount);
            // The sub total and the grand total are what is left to pay (shipping is free).
            totals.getAsJsonObject("subTotal").addProperty("amount", total);
            totals.getAsJsonObject("grandTotal").addProperty("amount", total);
        }
        // Chosen samples of a rule the cart no longer reaches are given up.
        Map<String, Integer> mine = chosen.get(userId);
        if (mine != null) mine.values().removeIf(ruleId -> subtotal < ruleOfId(ruleId).get("minCartTotal").getAsInt());
        JsonObject earned = samples(user, subtotal);
        if (earned.get("eligibleCount").getAsInt() > 0) {
            JsonObject freeSamples = new JsonObject();
            freeSamples.add("claimedCount", earned.get("claimedCount"));
            freeSamples.add("eligibleCount", earned.get("eligibleCount"));
            freeSamples.add("freeSampleMessage", earned.get("freeSampleMessage"));
            freeSamples.addProperty("title", "Free gifts");
            cart.add("freeSampleData", freeSamples);
        }
    }

    private JsonObject ruleOfId(int ruleId) {
        for (JsonElement r : offers.getAsJsonArray("freeSamples")) {
            if (r.getAsJsonObject().get("ruleId").getAsInt() == ruleId) return r.getAsJsonObject();
        }
        throw new IllegalStateException("no free-sample rule " + ruleId);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
