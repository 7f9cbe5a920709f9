/*
 * Part of the stand-in for the shop's API server (see StubServer): the Paytm auto-debit wallet,
 * as the shop's server keeps it for its users. The Paytm accounts are shop.json's "paytmWallets"
 * (mobile number -> balance); as a billing stand-in they hold nothing until a test's own call adds money. Linking
 * sends an OTP to the account's number (registerUser; the OTP is kept as the SMS that the account's owner reads,
 * paytmOtp) and links the signed-in user to that account when the OTP comes back
 * with the state the send gave (validateOtp, three tries); the linked user's balance is then served (getBalance), the
 * payment info reports the user linked (describe), and an order paid with the wallet debits it (debit).
 * Adding money: getDataForAddMoney gives the linked user a Paytm add-money request (order id, amount, checksum) naming
 * Paytm's add-money page; the page, posted that request as the app's web view does, adds the amount to the wallet
 * only when a test's own call has said the next top-up is paid (payNextTopUp), and its script then hands the app the
 * new balance (PaytmAutoDebit.onSuccess); otherwise the top-up fails (PaytmAutoDebit.onFailure).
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
    private static final String ADD_MONEY_PAGE = "_paytm/addMoney";
    private final JsonObject accounts;
    /** The user record that a call's token names, or null. */
    private final Function<StubServer.Call, JsonObject> users;
    /** mobile -> {otp, state, tries left} of the last OTP sent to it. */
    private final Map<String, String[]> sent = new LinkedHashMap<>();
    /** user id -> the mobile number of the Paytm account linked to it. */
    private final Map<String, String> linked = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Paytm order id -> {mobile, amount, checksum} of each add-money request not yet paid. */
    private final Map<String, String[]> topUps = new LinkedHashMap<>();
    /** Set by a test's own call: Paytm takes the next top-up as paid (once). */
    private boolean topUpPaid;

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
        s.route("POST", PATH + "getDataForAddMoney", call -> signedIn(call, user -> addMoneyRequest(user, call.json())));
        s.route("POST", ADD_MONEY_PAGE, call -> addMoneyPage(call.json()));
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

    synchronized void addMoney(String mobile, double amount) {
        accounts.addProperty(mobile, accounts.get(mobile).getAsDouble() + amount);
    }

    synchronized void payNextTopUp() {
        topUpPaid = true;
    }

    /** PaytmAddMoney for the linked wallet of the user: the add-money page and the request it is posted. */
    private synchronized Object addMoneyRequest(JsonObject user, JsonObject req) throws Exception {
        String mobile = mobile(user);
        double amount = req.has("amount") ? req.get("amount").getAsDouble() : 0;
        if (mobile == null || amount <= 0) return StubServer.Reply.json(400, StubServer.error(mobile == null ? "No Paytm wallet is linked" : "No amount to add"));
        String orderId = "PTM-" + (topUps.size() + 1) + "-" + random.nextInt(1_000_000);
        String txnAmount = String.format(java.util.Locale.ROOT, "%.2f", amount);
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(String.join("|", "shop_mid", orderId, mobile, txnAmount)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String checksum = String.format("%064x", new java.math.BigInteger(1, hash));
        topUps.put(orderId, new String[] {mobile, txnAmount, checksum});
        JsonObject o = new JsonObject();
        o.addProperty("url", "https://paytm.example/" + ADD_MONEY_PAGE);
        o.addProperty("mid", "shop_mid");
        o.addProperty("order_ID", orderId);
        o.addProperty("cust_ID", string(user, "userId"));
        o.addProperty("txn_AMOUNT", txnAmount);
        o.addProperty("request_TYPE", "ADD_MONEY");
        o.addProperty("channel_ID", "WAP");
        o.addProperty("industry_TYPE_ID", "Retail");
        o.addProperty("website", "DEFAULT");
        o.addProperty("callback_URL", "https://www.shop.example/payment/paytm/addMoney/callback");
        o.addProperty("checksumhash", checksum);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", o);
        return answer;
    }

    /** Paytm's add-money page, posted the request's fields (upper-case keys): the wallet is topped up if paid. */
    private synchronized Object addMoneyPage(JsonObject form) {
        String[] request = topUps.get(string(form, "ORDER_ID"));
        if (request == null || !request[2].equals(string(form, "CHECKSUMHASH"))) return StubServer.Reply.json(400, StubServer.error("unknown add-money request"));
        topUps.remove(string(form, "ORDER_ID"));
        String script = "PaytmAutoDebit.onFailure()";
        if (topUpPaid) {
            topUpPaid = false;
            addMoney(request[0], Double.parseDouble(request[1]));
            script = "PaytmAutoDebit.onSuccess('{\"balance\":" + accounts.get(request[0]).getAsDouble() + "}')";
        }
        return new StubServer.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body><script>" + script + "</script></body></html>\n");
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
