/*
 * Part of the stand-in for the shop's API server (see StubServer): express checkout. The cart
 * carries the user's delivery address (the first of the address book); the express checkout call
 * (payment/expressCheckout, ExpressCheckoutApiClient) answers, for the signed-in user's cart, the items, that address,
 * the amounts and the user's saved ways to pay (shop.json "savedPaymentMethods", by user id), the first the one to
 * recommend (a UPI ID, a card, a bank for net banking or cash on delivery with the shop's COD charge).
 * With no saved way to pay there is nothing to recommend and the app goes on to its regular payment page. A user with
 * a balance in the shop's wallet (ShopWallet) is offered it, not applied until the user turns it on; the same saved
 * way to pay then pays the rest. A wallet covering the total comes applied by default and pays it alone.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ExpressCheckout {
    private ExpressCheckout() {
    }

    /** BaseResponse of ExpressCheckoutApiData for the user's cart (Shop.cartV1), saved ways to pay and wallet balance. */
    static JsonObject answer(JsonObject data, JsonObject user, JsonObject cart, int walletBalance) {
        JsonObject d = new JsonObject(), totals = cart.getAsJsonObject("cartTotal");
        d.addProperty("totalItemsInCart", cart.get("quantity").getAsInt());
        JsonObject address = cart.getAsJsonObject("addressDTO");
        if (address != null) {
            JsonObject shipping = new JsonObject();
            shipping.addProperty("addressLine", Shop.str(address, "addressLine1") + ", " + Shop.str(address, "addressLine2"));
            shipping.addProperty("addressCity", Shop.str(address, "city"));
            shipping.addProperty("pinCode", Shop.str(address, "postcode"));
            shipping.addProperty("isChangeAddressAllowed", true);
            d.add("shippingAddress", shipping);
        }
        int total = totals.getAsJsonObject("grandTotal").get("amount").getAsInt();
        JsonObject amount = new JsonObject();
        amount.addProperty("totalFinalAmount", total);
        amount.addProperty("totalAmountWithoutWallet", total);
        amount.addProperty("totalAmountWithoutDiscounts", totals.getAsJsonObject("totalMrp").get("amount").getAsInt());
        amount.addProperty("totalSavings", totals.get("totalSaved").getAsInt());
        d.add("checkoutAmount", amount);
        JsonObject saved = data.has("savedPaymentMethods") ? data.getAsJsonObject("savedPaymentMethods") : new JsonObject();
        String userId = Shop.str(user, "userId");
        if (saved.has(userId)) {
            JsonObject without = new JsonObject(), recommended = new JsonObject();
            without.add("paymentDetails", saved.getAsJsonArray(userId).deepCopy());
            // Cash on delivery carries the shop's COD charge (shop.json "payments").
            JsonObject charge = new JsonObject();
            charge.add("chargeAmount", data.getAsJsonObject("payments").get("codCharges"));
            for (JsonElement m : without.getAsJsonArray("paymentDetails")) if ("cod".equals(Shop.str(m, "mode"))) m.getAsJsonObject().add("ruleInfo", charge);
            recommended.add("withoutWallet", without);
            if (walletBalance > 0) recommended.add("withWallet", walletBalance < total ? without.deepCopy() : new JsonObject());
            d.add("recommendedPaymentMethod", recommended);
        }
        if (walletBalance > 0) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("walletAmount", walletBalance);
            wallet.addProperty("byDefaultSelected", walletBalance >= total);
            d.add("wallet", wallet);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 200);
        o.add("data", d);
        return o;
    }
}
