/*
 * Part of the stand-in for the shop's API server (see StubServer): the shop's own wallet, as the
 * shop's server keeps it for its users. Balances are shop.json's "shopWallets" (user id -> balance); as a billing
 * stand-in a wallet holds only what the data file or a test's own call (add) gives it. The balance is served as the
 * vault params' wallet balance and as the express checkout's wallet; an order placed with the wallet applied
 * (walletApplied, walletAmount) has the wallet pay its part, up to the order's total, and the gateway charge the rest;
 * a part beyond the balance is refused. The wallet is debited once the order is paid (at once when it pays it all).
 * A user with a balance has the payment page's wallet row: the vault params' scWalletFlag and multimodal prepaid flag,
 * and "wallet" among the cart's ways to pay. A wallet of shop.json's "shopWalletVerification" unverified list (or one a
 * test's call marks) needs its owner's mobile number verified first: the vault params say so with the row's messages,
 * send-wallet-otp issues an OTP (kept as the SMS the owner reads, otp) and verify-wallet-otp, given that OTP, verifies it.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ShopWallet {
    private final JsonObject balances;
    /** The ids of the orders whose part the wallets have paid. */
    private final Set<String> debited = new HashSet<>();
    /** shop.json's "shopWalletVerification": the unverified list and the row's messages (semi_close_*). */
    private final JsonObject verification;
    /** The ids of the users whose wallet waits for the mobile number's verification. */
    private final Set<String> unverified = new HashSet<>();
    /** user id -> the last OTP sent to verify the wallet. */
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    ShopWallet(JsonObject data) {
        this.balances = data.getAsJsonObject("shopWallets").deepCopy(); // balances change as wallets pay
        this.verification = data.getAsJsonObject("shopWalletVerification");
        verification.getAsJsonArray("unverified").forEach(id -> unverified.add(id.getAsString()));
    }

    /** The user's balance. */
    synchronized int balance(JsonObject user) {
        return balance(Shop.str(user, "userId"));
    }

    synchronized int balance(String id) {
        return balances.has(id) ? balances.get(id).getAsInt() : 0;
    }

    /** GetVaultParamsResponse's wallet: the balance, and the wallet row's flags when there is one. */
    synchronized void describe(JsonObject user, JsonObject vault) {
        int balance = balance(user);
        JsonObject details = new JsonObject();
        details.addProperty("totalBalance", balance);
        details.addProperty("scwalletEnabled", balance > 0);
        details.addProperty("verificationRequired", unverified.contains(Shop.str(user, "userId")));
        vault.add("userDetailsDTO", details);
        vault.addProperty("scWalletFlag", balance > 0 ? 1 : 0);
        JsonObject multimodal = new JsonObject();
        multimodal.addProperty("prepaid", balance > 0 ? 1 : 0);
        JsonObject android = new JsonObject();
        android.add("multimodal_payment", multimodal);
        JsonObject flags = new JsonObject();
        flags.add("android", android);
        JsonObject extra = new JsonObject();
        extra.add("flags", flags);
        extra.add("messages", verification.getAsJsonObject("messages").deepCopy());
        vault.add("vaultExtraParamsMap", extra);
    }

    /** Lists the wallet among the cart's ways to pay when the user has a balance. */
    synchronized void offer(JsonObject user, JsonObject cart) {
        if (balance(user) > 0) cart.getAsJsonObject("availablePaymentMethodDTO").getAsJsonArray("paymentMethodList").add("wallet");
    }

    synchronized void add(String userId, int amount) {
        balances.addProperty(userId, balance(userId) + amount);
    }

    synchronized void requireVerification(String userId, boolean required) {
        if (required) unverified.add(userId); else unverified.remove(userId);
    }

    /** The last OTP sent to verify the user's wallet (what its owner reads in the SMS), or null. */
    synchronized String otp(String userId) {
        return otps.get(userId);
    }

    /** Sends a new OTP (otp null), or checks the one given and verifies the wallet with it (OtpResponse of OtpData). */
    synchronized JsonObject otpCall(JsonObject user, String otp) {
        String id = Shop.str(user, "userId");
        boolean ok = otp == null || otp.equals(otps.get(id));
        JsonObject data = new JsonObject();
        data.addProperty("otp_status", ok);
        data.addProperty("otp_length", 6);
        if (otp == null) {
            otps.put(id, String.valueOf(100000 + random.nextInt(900000)));
            data.addProperty("message", "OTP sent to " + Shop.str(user, "mobile"));
        } else if (ok) {
            otps.remove(id);
            unverified.remove(id);
            data.addProperty("message", "Mobile number verified");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("statusCode", ok ? "200" : "1010");
        o.addProperty("message", ok ? data.get("message").getAsString() : "Incorrect OTP, please try again");
        o.add("data", data);
        return o;
    }

    /** Notes on the order the wallet's part of its total, as the order request applies it; false when the balance is short. */
    synchronized boolean apply(JsonObject user, JsonObject req, JsonObject order, int total) {
        if (!req.has("walletApplied") || !req.get("walletApplied").getAsBoolean()) return true;
        int part = (int) Math.min(Math.ceil(req.get("walletAmount").getAsDouble()), total);
        if (part > balance(user)) return false;
        order.addProperty("walletAmount", part);
        return true;
    }

    /** Takes a paid order's part from its user's wallet (once). */
    synchronized void debit(JsonObject order) {
        if (!order.has("walletAmount") || !debited.add(Shop.str(order, "orderId"))) return;
        add(Shop.str(order, "userId"), -order.get("walletAmount").getAsInt());
    }
}
