/*
 * Part of the stand-in for the shop's API server (see StubServer): CRED pay, as the
 * shop's server asks CRED for its users. shop.json's "credPay": the mobile numbers of CRED's members, the least amount
 * CRED pays and its offer. A member's payment above that amount is eligible; an order paid with CRED carries the link
 * that opens CRED's checkout for it. CRED reports no payment to the shop here, so the order stays unpaid.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class CredPay {
    private final JsonObject cred;

    CredPay(JsonObject data) {
        this.cred = data.getAsJsonObject("credPay");
    }

    void addRoutes(StubServer s) {
        // CredPayEligibilityModelRequest -> BasePaymentModel<CredPayEligibilityModelResponse>.
        s.route("POST", "payment/cred/checkEligibility", call -> {
            JsonObject req = call.json();
            boolean member = req.has("phone") && cred.getAsJsonArray("members").contains(new JsonPrimitive(req.get("phone").getAsString()));
            boolean eligible = member && req.has("amount") && req.get("amount").getAsDouble() >= cred.get("minAmount").getAsDouble();
            JsonObject data = new JsonObject();
            data.addProperty("eligible", eligible);
            data.add("credOffer", eligible ? cred.get("offer") : null);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("data", data);
            return o;
        });
    }

    /** The CredResponseDTO of an order paid with CRED: the link to CRED's checkout for the order. */
    static JsonElement order(JsonObject data, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("credIntentUrl", data.getAsJsonObject("credPay").get("checkoutUrl").getAsString() + "?orderId=" + orderId);
        return o;
    }
}
