/*
 * Part of the stand-in for the shop's API server (see StubServer): the address import, from
 * shop.json's "addressImport". Its "addresses" hold, per user id, the addresses the user keeps with the shop's
 * other store under the same account. fashion/customer/import/allAddresses lists those not imported yet (the
 * keys of AddressListDto/AddressDto); fashion/customer/import/saveAddresses copies the chosen ones into the
 * user's address book (Shop's "addresses", what customer/addresses lists) and answers their new ids
 * (SaveAddressResponseDto), with status "fail" when none of the ids can be imported.
 */
package com.fsn.nds.stubserver;

import static com.fsn.nds.stubserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class AddressImport {
    private static final String PATH = "fashion/customer/import/";
    private final JsonObject elsewhere;
    private final Function<StubServer.Call, JsonObject> users;
    /** The user's address book in this shop (changed in place). */
    private final Function<JsonObject, JsonArray> books;
    /** user id -> ids of the other store's addresses already imported. */
    private final Map<String, Set<String>> imported = new ConcurrentHashMap<>();

    AddressImport(JsonObject data, Function<StubServer.Call, JsonObject> users, Function<JsonObject, JsonArray> books) {
        this.elsewhere = data.getAsJsonObject("addressImport").getAsJsonObject("addresses");
        this.users = users;
        this.books = books;
    }

    void addRoutes(StubServer s) {
        s.route("GET", PATH + "allAddresses", call -> withUser(call, user -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : importable(user)) {
                JsonObject dto = new JsonObject();
                dto.addProperty("addressId", str(a, "addressId"));
                dto.addProperty("addressLineOne", str(a, "streetAddress") + ", " + str(a, "addressLineOne"));
                dto.addProperty("city", str(a, "city"));
                dto.addProperty("countryId", str(a, "country"));
                dto.addProperty("isDefault", a.get("isDefault").getAsInt() == 1);
                dto.addProperty("mobileNumber", str(a, "mobileNumber"));
                dto.addProperty("pincode", str(a, "pincode"));
                dto.addProperty("fullName", str(a, "name"));
                list.add(dto);
            }
            JsonObject body = new JsonObject();
            body.add("addresses", list);
            body.addProperty("status", "success");
            body.addProperty("title", list.size() + " addresses found");
            return Shop.ok(body);
        }));
        s.route("POST", PATH + "saveAddresses", call -> withUser(call, user -> {
            JsonArray asked = call.json().has("addressIds") ? call.json().getAsJsonArray("addressIds") : new JsonArray();
            JsonArray saved = new JsonArray();
            for (JsonObject a : importable(user)) {
                if (!asked.contains(a.get("addressId"))) continue;
                JsonObject copy = a.deepCopy();
                copy.addProperty("addressId", "imported-" + str(a, "addressId"));
                copy.addProperty("isDefault", 0);
                copy.addProperty("countryId", str(a, "country"));
                books.apply(user).add(copy);
                imported.computeIfAbsent(str(user, "userId"), k -> new LinkedHashSet<>()).add(str(a, "addressId"));
                saved.add(str(copy, "addressId"));
            }
            JsonObject body = new JsonObject();
            body.add("address_id", saved);
            body.addProperty("status", saved.isEmpty() ? "fail" : "success");
            body.addProperty("title", saved.isEmpty() ? "None of these addresses can be imported"
                    : saved.size() + " addresses imported");
            return Shop.ok(body);
        }));
    }

    private synchronized Object withUser(StubServer.Call call, Function<JsonObject, Object> handler) {
        JsonObject user = users.apply(call);
        return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : handler.apply(user);
    }

    /** The user's addresses kept with the other store that are not imported yet. */
    private Iterable<JsonObject> importable(JsonObject user) {
        Set<String> done = imported.getOrDefault(str(user, "userId"), Set.of());
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray kept = elsewhere.has(str(user, "userId")) ? elsewhere.getAsJsonArray(str(user, "userId")) : new JsonArray();
        for (JsonElement a : kept) {
            if (!done.contains(str(a, "addressId"))) out.add(a.getAsJsonObject());
        }
        return out;
    }
}
