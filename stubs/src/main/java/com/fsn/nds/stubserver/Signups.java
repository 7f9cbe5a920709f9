/*
 * Part of the stand-in for the shop's servers (see StubServer): a new user's sign-up and the
 * NUPI profile import the sign-up offers. An unknown mobile gets an OTP too (Shop.generateOtp issues it to
 * pending(mobile)); the right OTP creates the user here, kept in memory beside the data file's users, and the login
 * answers it once with newUser 1. The profile offered for the import is the data file's "profileImports" entry
 * for the user's mobile; saving it copies the fields the request names onto the user (the address into its book).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

final class Signups {
    private static final String NEW = "new:";
    private final JsonObject data;
    private final Map<String, JsonObject> usersByToken;
    private final Function<StubServer.Call, JsonObject> users;
    private final Map<String, JsonObject> signedUp = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(7000);

    Signups(JsonObject data, Map<String, JsonObject> usersByToken, Function<StubServer.Call, JsonObject> users) {
        this.data = data;
        this.usersByToken = usersByToken;
        this.users = users;
    }

    /** Whom an OTP sent to a mobile with no account belongs to: the user that its login creates. */
    static String pending(String mobile) {
        return NEW + mobile;
    }

    /** The login's user for the OTP's owner: a stored user as it is, or a pending mobile's user, created now (newUser 1). */
    synchronized JsonObject login(String owner) {
        if (!owner.startsWith(NEW)) return usersByToken.get(owner).deepCopy();
        String mobile = owner.substring(NEW.length());
        JsonObject user = signedUp.get(mobile);
        if (user != null) return user.deepCopy();
        String id = String.valueOf(ids.incrementAndGet());
        user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("mobile", mobile);
        user.addProperty("acessToken", "tok-" + id + "-new");
        usersByToken.put(Shop.str(user, "acessToken"), user);
        signedUp.put(mobile, user);
        JsonObject answer = user.deepCopy();
        answer.addProperty("newUser", 1);
        return answer;
    }

    /** The user who signed up here with this mobile, or null. */
    synchronized JsonObject signedUp(String mobile) {
        return signedUp.get(mobile);
    }

    void addRoutes(StubServer s) {
        s.route("GET", "fashion/customer/getProfileDetailsForImport", call -> {
            JsonObject user = users.apply(call);
            if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
            JsonObject profile = profile(user);
            return profile == null ? StubServer.Reply.json(404, StubServer.error("no profile to import")) : Shop.ok(profile.deepCopy());
        });
        s.route("POST", "fashion/customer/saveUserImportedData", call -> {
            JsonObject user = users.apply(call);
            if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
            return Shop.ok(save(user, call.json()));
        });
    }

    private JsonObject profile(JsonObject user) {
        JsonObject imports = data.has("profileImports") ? data.getAsJsonObject("profileImports") : new JsonObject();
        JsonElement p = imports.get(Shop.str(user, "mobile"));
        return p == null ? null : p.getAsJsonObject();
    }

    /** Copies the request's fields onto the user; the email only with consent, from the offered profile. */
    private synchronized JsonObject save(JsonObject user, JsonObject req) {
        JsonObject profile = profile(user);
        boolean basic = false, email = false, address = false;
        if (req.has("name")) {
            String[] name = Shop.str(req, "name").trim().split("\\s+", 2);
            user.addProperty("firstname", name[0]);
            user.addProperty("lastname", name.length > 1 ? name[1] : "");
            basic = true;
        }
        for (String key : new String[] {"dob", "gender"}) {
            if (req.has(key)) {
                user.addProperty(key, Shop.str(req, key));
                basic = true;
            }
        }
        if (req.has("has_email_consent") && req.get("has_email_consent").getAsBoolean() && profile != null && profile.has("email")) {
            user.addProperty("email", Shop.str(profile, "email"));
            email = true;
        }
        if (req.has("address") && req.get("address").isJsonObject()) {
            JsonObject book = data.has("addresses") ? data.getAsJsonObject("addresses") : new JsonObject();
            data.add("addresses", book);
            if (!book.has(Shop.str(user, "userId"))) book.add(Shop.str(user, "userId"), new com.google.gson.JsonArray());
            JsonObject a = req.getAsJsonObject("address").deepCopy();
            a.addProperty("addressId", "addr-" + ids.incrementAndGet());
            book.getAsJsonArray(Shop.str(user, "userId")).add(a);
            address = true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_basic_detail_imported", basic);
        answer.addProperty("is_email_imported", email);
        answer.addProperty("is_address_imported", address);
        answer.addProperty("status", basic || email || address ? "success" : "failed");
        answer.addProperty("title", basic || email || address ? "Profile imported" : "Nothing imported");
        answer.addProperty("description", "Your details are saved to your profile");
        return answer;
    }
}
