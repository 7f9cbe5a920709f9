/*
 * Part of the stand-in for the shop's API server (see StubServer): the payments part's Paytm auto-debit wallet
 * (part 4, job 10), as the shop's server keeps it for its users. The Paytm accounts are shop.json's "paytmWallets"
 * (mobile number -> balance); as a billing stand-in they hold nothing until a test's own call adds money. Linking
 * sends an OTP to the account's number (registerUser; the OTP is kept as the SMS that the account's owner reads,
 * paytmOtp) and links the signed-in user to that account when the OTP comes back
 * with the state the send gave (validateOtp, three tries); the linked user's balance is then served (getBalance), the
 * payment info reports the user linked (describe), and an order paid with the wallet debits it (debit).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

final class PaytmWallet {
    private static final String PATH = "payment/paytmAutoDebit/";
    private static final int TRIES = 3;
    private final JsonObject accounts;
    /** The user record that a call's token names, or null. */
    private final Function<StubServer.Call, JsonObject> users;
    /** mobile -> {otp, state, tries left} of the last OTP sent to it. */
    private final Map<String, String[]> sent = new LinkedHashMap<>();
    /** user id -> the mobile number of the Paytm account linked to it. */
    private final Map<String, String> linked = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    PaytmWallet(JsonObject data, Function<StubServer.Call, JsonObject> users) {
        this.accounts = data.getAsJsonObject("paytmWallets").deepCopy(); // balances change as wallets pay
        this.users = users;
    }

    void addRoutes(StubServer s) {
        s.route("POST", PATH + "registerUser", call -> signedIn(call, user -> register(string(call.json(), "phone"))));
        s.route("POST", PATH + "validateOtp", call -> signedIn(call, user -> validate(user, call.json())));
        s.route("GET", PATH + "getBalance", call -> signedIn(call, user -> {
            String mobile = mobile(user);
            JsonObject o = new JsonObject();
            o.addProperty("status", mobile != null);
            o.add("data", mobile == null ? null : wallet(mobile));
            return o;
        }));
    }

    /** The last OTP sent to a Paytm account's mobile number (what its owner reads in the SMS), or null. */
    synchronized String otp(String mobile) {
        String[] issued = sent.get(mobile);
        return issued == null ? null : issued[0];
    }

    private synchronized Object register(String phone) {
        if (!accounts.has(phone)) return answer(false, "1500", "No Paytm wallet is registered with " + phone, null, -1);
        String[] issued = {String.valueOf(100000 + random.nextInt(900000)), "paytm-" + random.nextInt(1_000_000), String.valueOf(TRIES)};
        sent.put(phone, issued);
        JsonObject data = new JsonObject();
        data.addProperty("phoneNo", phone);
        data.addProperty("state", issued[1]);
        return answer(true, "200", "OTP sent to " + phone, data, -1);
    }

    private synchronized Object validate(JsonObject user, JsonObject req) {
        String phone = string(req, "phone");
        String[] issued = sent.get(phone);
        if (issued == null || !issued[1].equals(string(req, "state"))) return answer(false, "1500", "Request a new OTP", null, 0);
        if (!issued[0].equals(string(req, "otp"))) {
            int left = Integer.parseInt(issued[2]) - 1;
            issued[2] = String.valueOf(left);
            if (left == 0) sent.remove(phone);
            return answer(false, "1010", "Incorrect OTP, please try again", null, left);
        }
        sent.remove(phone);
        linked.put(string(user, "userId"), phone);
        return answer(true, "200", "Paytm wallet linked", wallet(phone), -1);
    }

    /** GetInfoForPaymentCreationResponse's Paytm keys: is_paytm_user, and the linked account (paytmUserDTO). */
    synchronized void describe(JsonObject user, JsonObject info) {
        String mobile = mobile(user);
        info.addProperty("is_paytm_user", mobile != null);
        if (mobile == null) return;
        JsonObject dto = new JsonObject();
        dto.addProperty("phone", mobile);
        dto.add("offerKeys", new com.google.gson.JsonArray());
        info.add("paytmUserDTO", dto);
    }

    /** Takes the amount from the user's linked wallet; false (nothing taken) when none is linked or it holds less. */
    synchronized boolean debit(JsonObject user, int amount) {
        String mobile = mobile(user);
        if (mobile == null || accounts.get(mobile).getAsDouble() < amount) return false;
        accounts.addProperty(mobile, accounts.get(mobile).getAsDouble() - amount);
        return true;
    }

    synchronized void addMoney(String mobile, int amount) {
        accounts.addProperty(mobile, accounts.get(mobile).getAsDouble() + amount);
    }

    private synchronized String mobile(JsonObject user) {
        return linked.get(string(user, "userId"));
    }

    /** PaytmGetBalanceAndValidateOtp of the account with this mobile number. */
    private JsonObject wallet(String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", accounts.get(mobile).getAsDouble());
        o.addProperty("phone", mobile);
        o.addProperty("expired", false);
        return o;
    }

    /** The OTP calls' envelope (OtpResponse). */
    private static JsonObject answer(boolean success, String code, String message, JsonObject data, int triesLeft) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("data", data);
        o.addProperty("verify_retry_left", triesLeft);
        return o;
    }

    private interface UserCall {
        Object handle(JsonObject user) throws Exception;
    }

    private Object signedIn(StubServer.Call call, UserCall handler) throws Exception {
        JsonObject user = users.apply(call);
        return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : handler.handle(user);
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
