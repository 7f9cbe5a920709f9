/*
 * Part of the stand-in for the shop's API server (see StubServer): the account's pages.
 * MyProfileActivity: the signed-in customer's profile is the caller's record under "users" in
 * stubserver/shop.json; a save checks the values it is sent and changes that record in memory, so later reads
 * (getCustomer too) show them.
 * Gift cards: the signed-in user's session for the shop's web pages (loginById), and the gift card page, that the app's gift card web view (GiftCardWebFragment) loads, made
 * from "giftCards" in shop.json: the card's purchase info (amount limits, preset amounts, payment methods) and its
 * occasions; picking an occasion hands the card and the occasion to the app's bridge ("app".initiateGiftCardForm),
 * which opens the gift card form.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.Function;

final class Account {
    private static final String PATH = "webscripts/api/pub/customer/";
    /** The user record that a call's token names, or null. */
    private final Function<StubServer.Call, JsonObject> users;
    private final JsonObject giftCards;

    Account(JsonObject data, Function<StubServer.Call, JsonObject> users) {
        this.giftCards = data.getAsJsonObject("giftCards");
        this.users = users;
    }

    void addRoutes(StubServer s) {
        s.route("GET", PATH + "getMyProfileData", call -> {
            JsonObject user = users.apply(call);
            return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : answer(user, null);
        });
        s.route("POST", PATH + "saveProfileData", this::save);
        // The web pages' session for the signed-in app user (BaseWebFragment): its cookie comes as the message.
        s.route("POST", Shop.API + "loginById", call -> {
            JsonObject user = users.apply(call);
            if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
            JsonObject body = new JsonObject();
            body.addProperty("message", "PHPSESSID=" + call.token());
            return Shop.ok(body);
        });
        s.route("GET", "giftcard/list", call -> {
            JsonObject card = giftCards.deepCopy();
            JsonElement occasions = card.remove("occasions");
            StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Gift cards</title>\n<script>\n")
                    .append("var giftCard = ").append(card).append(";\n")
                    .append("var occasions = ").append(occasions).append(";\n")
                    .append("function pick(i) { app.initiateGiftCardForm(JSON.stringify(giftCard), JSON.stringify(occasions[i])); }\n")
                    .append("</script></head><body>\n");
            for (int i = 0; i < occasions.getAsJsonArray().size(); i++) {
                page.append("<a onclick=\"pick(").append(i).append(")\">")
                        .append(occasions.getAsJsonArray().get(i).getAsJsonObject().get("name").getAsString()).append("</a>\n");
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8", page.append("</body></html>\n").toString());
        });
    }

    /** Saves the name ("First Last"), gender (male, female, other) and date of birth (dd/MM/yyyy, in the past) sent. */
    private Object save(StubServer.Call call) {
        JsonObject user = users.apply(call);
        if (user == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
        JsonObject req = call.json();
        String name = str(req, "name"), gender = str(req, "gender"), dob = str(req, "dob");
        if (name != null && name.trim().isEmpty()) return refuse("Please enter your name");
        if (gender != null && !Arrays.asList("male", "female", "other").contains(gender)) return refuse("Please select a valid gender");
        if (dob != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            format.setLenient(false);
            try {
                if (!format.parse(dob).before(new Date())) return refuse("Please enter a valid date of birth");
            } catch (ParseException e) {
                return refuse("Please enter a valid date of birth");
            }
        }
        synchronized (user) {
            if (name != null) {
                String[] parts = name.trim().split(" ", 2);
                user.addProperty("firstname", parts[0]);
                user.addProperty("lastname", parts.length > 1 ? parts[1] : "");
            }
            if (gender != null) user.addProperty("gender", gender);
            if (dob != null) user.addProperty("dob", dob);
            return answer(user, "Your profile has been updated");
        }
    }

    private static JsonObject answer(JsonObject user, String message) {
        JsonObject body = new JsonObject();
        synchronized (user) {
            body.add("user", user.deepCopy());
        }
        JsonObject reply = Shop.ok(body);
        if (message != null) {
            body.addProperty("message", message);
            reply.addProperty("message", message);
        }
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static StubServer.Reply refuse(String message) {
        return StubServer.Reply.json(400, StubServer.error(message));
    }
}
