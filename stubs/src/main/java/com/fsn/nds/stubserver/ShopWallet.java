/*
 * Part of the stand-in for the shop's API server (see StubServer): the shop's own wallet (part 4, job 10), as the
 * shop's server keeps it for its users. Balances are shop.json's "shopWallets" (user id -> balance); as a billing
 * stand-in a wallet holds only what the data file or a test's own call (add) gives it. The balance is served as the
 * vault params' wallet balance and as the express checkout's wallet; an order placed with the wallet applied
 * (walletApplied, walletAmount) has the wallet pay its part, up to the order's total, and the gateway charge the rest;
 * a part beyond the balance is refused. The wallet is debited once the order is paid (at once when it pays it all).
 * A user with a balance has the payment page's wallet row: the vault params' scWalletFlag and multimodal prepaid flag,
 * and "wallet" among the cart's ways to pay.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class ShopWallet {
    private final JsonObject balances;
    /** The ids of the orders whose part the wallets have paid. */
    private final Set<String> debited = new HashSet<>();

    ShopWallet(JsonObject data) {
        this.balances = data.getAsJsonObject("shopWallets").deepCopy(); // balances change as wallets pay
    }

    /** The user's balance. */
    synchronized int balance(JsonObject user) {
        String id = Shop.str(user, "userId");
        return balances.has(id) ? balances.get(id).getAsInt() : 0;
    }

    /** GetVaultParamsResponse's wallet: the balance, and the wallet row's flags when there is one. */
    synchronized void describe(JsonObject user, JsonObject vault) {
        JsonObject details = new JsonObject();
        details.addProperty("totalBalance", balance(user));
        vault.add("userDetailsDTO", details);
        vault.addProperty("scWalletFlag", balance(user) > 0 ? 1 : 0);
        JsonObject multimodal = new JsonObject();
        multimodal.addProperty("prepaid", balance(user) > 0 ? 1 : 0);
        JsonObject android = new JsonObject();
        android.add("multimodal_payment", multimodal);
        JsonObject flags = new JsonObject();
        flags.add("android", android);
        JsonObject extra = new JsonObject();
        extra.add("flags", flags);
        vault.add("vaultExtraParamsMap", extra);
    }

    /** Lists the wallet among the cart's ways to pay when the user has a balance. */
    synchronized void offer(JsonObject user, JsonObject cart) {
        if (balance(user) > 0) cart.getAsJsonObject("availablePaymentMethodDTO").getAsJsonArray("paymentMethodList").add("wallet");
    }

    synchronized void add(String userId, int amount) {
        balances.addProperty(userId, (balances.has(userId) ? balances.get(userId).getAsInt() : 0) + amount);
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
