/*
 * Part of the stand-in for the shop's API server (see StubServer): the cart's delivery address.
 * The checkout's address step sets it (cartapi/v2/address/add) to one of the user's saved addresses (shop.json
 * "addresses"); the choice is kept in memory per user and Shop's cart answer carries it (addTo) as CartResponse2's
 * addressDTO (AddressData's keys) with the delivery of its pincode (expressDelivery: the days of shop.json's
 * "productPage.deliveryDays"). An address id that is not the user's is refused in the addressDTO's error, and the
 * cart keeps the address it had.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class CartAddress {
    private final JsonObject data;
    private final Function<StubServer.Call, JsonObject> users;
    /** The user's cart as Shop answers it (CartResponse2's keys). */
    private final Function<JsonObject, JsonObject> carts;
    /** The user's address book (Shop.addresses: shop.json "addresses", with the ones added since). */
    private final Function<JsonObject, JsonArray> books;
    /** user id -> the chosen address's id. */
    private final Map<String, String> chosen = new ConcurrentHashMap<>();

    CartAddress(JsonObject data, Function<StubServer.Call, JsonObject> users, Function<JsonObject, JsonObject> carts,
                Function<JsonObject, JsonArray> books) {
        this.data = data;
        this.users = users;
        this.carts = carts;
        this.books = books;
    }

    void addRoutes(StubServer s) {
        s.route("POST", "cartapi/v2/address/add", call -> {
            JsonObject user = users.apply(call);
            if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
            String id = Shop.str(call.json(), "addressId");
            if (saved(user, id) != null) {
                chosen.put(Shop.str(user, "userId"), id);
                return Shop.ok(carts.apply(user));
            }
            JsonObject error = new JsonObject();
            error.addProperty("errorTitle", "Address not found");
            error.addProperty("errorMessage", "This address is not in your address book");
            error.addProperty("errorCode", "404");
            JsonObject refused = new JsonObject();
            refused.addProperty("addressId", id);
            refused.add("error", error);
            JsonObject cart = carts.apply(user);
            cart.add("addressDTO", refused);
            return Shop.ok(cart);
        });
    }

    /** Adds the user's chosen address and its delivery to the cart answer. */
    void addTo(JsonObject user, JsonObject cart) {
        JsonObject a = saved(user, chosen.get(Shop.str(user, "userId")));
        if (a == null) return;
        String name = Shop.str(a, "name");
        JsonObject dto = new JsonObject();
        dto.addProperty("addressId", Shop.str(a, "addressId"));
        dto.addProperty("firstName", name.split(" ")[0]);
        dto.addProperty("lastName", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        dto.addProperty("fullName", name);
        dto.addProperty("addressLine1", Shop.str(a, "streetAddress"));
        dto.addProperty("addressLine2", Shop.str(a, "addressLineOne"));
        dto.addProperty("city", Shop.str(a, "city"));
        dto.addProperty("state", Shop.str(a, "state"));
        dto.addProperty("postcode", Shop.str(a, "pincode"));
        dto.addProperty("country", Shop.str(a, "country"));
        dto.addProperty("contactNumber", Shop.str(a, "mobileNumber"));
        cart.add("addressDTO", dto);
        JsonObject days = data.getAsJsonObject("productPage").getAsJsonObject("deliveryDays");
        if (!days.has(Shop.str(a, "pincode"))) return;
        JsonObject location = new JsonObject();
        location.addProperty("title", Shop.str(a, "city"));
        JsonObject express = new JsonObject();
        express.addProperty("pincode", Shop.str(a, "pincode"));
        express.add("location", location);
        express.addProperty("deliveryDuration", days.get(Shop.str(a, "pincode")).getAsInt());
        express.addProperty("deliveryUnit", "days");
        cart.add("expressDelivery", express);
    }

    /** The user's saved address with this id, or null. */
    private JsonObject saved(JsonObject user, String id) {
        if (id == null) return null;
        for (JsonElement a : books.apply(user)) if (id.equals(Shop.str(a, "addressId"))) return a.getAsJsonObject();
        return null;
    }
}
