/*
 * Part of the stand-in for the shop's API server (see StubServer): the card service's server-to-server payments,
 * which pgwrapper's card views call (CardApiClient, pgFacade/...). A new card whose number starts
 * with one of the BINs of "nativeOtpCards" in stubserver/shop.json is paid S2S, and so is a user's saved card of such a
 * BIN ("savedCards", by user id; its token in the request): its order carries the initiation request, the card
 * service initiates the payment and asks for the bank's OTP on the app's own screen (native OTP), the OTP is then
 * submitted to it. The bank declines every OTP unless a test sets approvedOtp first (for the next
 * submission only); an approved payment is captured for its order (GatewayPages.captured), which the shop settles as
 * paid.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CardOtp {
    /** Set by a test: the bank accepts this OTP for the next submission (once); else every OTP is declined. */
    public static volatile String approvedOtp;
    /** The order of each initiated payment, by the session token the card service gave it. */
    private static final Map<String, String> payments = new ConcurrentHashMap<>();
    private final JsonObject cards;

    CardOtp(JsonObject data) {
        this.cards = data.getAsJsonObject("nativeOtpCards");
        approvedOtp = null;
        payments.clear();
    }

    void addRoutes(StubServer s) {
        s.route("POST", "pgFacade/initiatePayment", call -> initiate(call.json()));
        s.route("POST", "pgFacade/otpSubmit", call -> submit(call.header("token"), Shop.str(call.json(), "otp")));
        s.route("POST", "pgFacade/resendOtp", call -> answer(otpState("resendOtp", payments.containsKey(String.valueOf(call.header("token"))) ? "SUCCESS" : "FAILED")));
    }

    /** The payment info's card service session (token, its expiry, sessionRefId) and whether it takes S2S payments. */
    static void describe(JsonObject data, JsonObject user, JsonObject info) {
        info.addProperty("isCardS2SFlowEnabled", data.has("nativeOtpCards"));
        info.addProperty("token", "cardtok-" + Shop.str(user, "userId"));
        info.addProperty("tokenExpiryTime", System.currentTimeMillis() + 15 * 60_000L);
        info.addProperty("sessionRefId", "sess-" + Shop.str(user, "userId"));
    }

    /** The user's saved cards of shop.json's "savedCards" (SavedCardDTO list of the payment info). */
    static JsonArray savedCards(JsonObject data, JsonObject user) {
        JsonElement cards = data.getAsJsonObject("savedCards").get(Shop.str(user, "userId"));
        return cards == null ? new JsonArray() : cards.getAsJsonArray().deepCopy();
    }

    /**
     * The order's S2S initiation request (PaymentInitiationRequestDTO) when the card's BIN pays by native OTP. A saved
     * card is named by its masked number (paymentInfo): its BIN and its token (cardDTO) are those of the user's card.
     */
    static JsonObject initiation(JsonObject data, JsonObject user, String orderId, int total, JsonObject req, String gateway) {
        String bin = Shop.str(req, "paymentInfo");
        JsonObject card = null;
        for (JsonElement e : savedCards(data, user)) {
            if ("true".equals(Shop.str(req, "savedPayment")) && bin.equals("XXXXXXXXXXXX" + Shop.str(e, "last4"))) card = e.getAsJsonObject();
        }
        if (card != null) bin = Shop.str(card, "cardBin");
        for (JsonElement e : data.getAsJsonObject("nativeOtpCards").getAsJsonArray("bins")) {
            if (!bin.startsWith(e.getAsString())) continue;
            JsonObject o = new JsonObject(), order = new JsonObject(), pg = new JsonObject();
            o.addProperty("sessionRefId", "sess-" + orderId);
            o.addProperty("paymentMode", "CC");
            order.addProperty("orderId", orderId);
            order.addProperty("amount", total * 100L);
            o.add("orderDTO", order);
            pg.addProperty("paymentGateway", gateway);
            o.add("pgDTO", pg);
            if (card != null) {
                JsonObject cardDto = new JsonObject();
                cardDto.addProperty("pgTokenReferenceId", Shop.str(card, "token"));
                o.add("cardDTO", cardDto);
            }
            return o;
        }
        return null;
    }

    /** CardInitiatePaymentResponse of an order's card payment: the bank asks for its OTP natively. */
    private JsonObject initiate(JsonObject req) {
        JsonObject order = req.getAsJsonObject("orderDTO"), r = new JsonObject();
        String orderId = Shop.str(order, "orderId"), token = "cardsess-" + orderId;
        payments.put(token, orderId);
        r.addProperty("orderId", orderId);
        r.addProperty("amount", String.valueOf(order.get("amount").getAsLong() / 100.0));
        r.addProperty("paymentMode", Shop.str(req, "paymentMode"));
        r.addProperty("domain", Shop.str(req, "domain"));
        r.addProperty("txnStatus", "PENDING");
        r.addProperty("pgPaymentId", "");
        r.addProperty("pgId", 0);
        r.addProperty("s2sSupported", true);
        r.addProperty("redirectTemplate", "");
        r.addProperty("redirectUrl", "");
        r.addProperty("paymentGateway", Shop.str(req.getAsJsonObject("pgDTO"), "paymentGateway"));
        r.addProperty("token", token);
        r.addProperty("resendOtpTimer", cards.get("resendTimer").getAsInt());
        r.addProperty("sessionRefId", Shop.str(req, "sessionRefId"));
        return answer(r);
    }

    /** CardSubmitOtpResponse: the OTP of the session's payment, declined unless it is the one a test approved. */
    private JsonObject submit(String token, String otp) {
        String orderId = token == null ? null : payments.get(token);
        boolean approved = orderId != null && otp.equals(approvedOtp);
        if (approved) {
            approvedOtp = null;
            GatewayPages.captured.put(orderId, "card_" + orderId);
        }
        JsonObject r = otpState("resendOtp", "SUCCESS"), submitted = new JsonObject();
        submitted.addProperty("status", approved ? "SUCCESS" : "FAILED");
        if (!approved) submitted.addProperty("errorMessage", orderId == null ? "No payment is waiting for an OTP" : "The OTP is incorrect");
        r.add("submitOtp", submitted);
        return answer(r);
    }

    /** The resend state (resendOtp: supported, with the timer of "nativeOtpCards"), under the key. */
    private JsonObject otpState(String key, String status) {
        JsonObject o = new JsonObject(), state = new JsonObject();
        state.addProperty("status", status);
        state.addProperty("isSupported", true);
        state.addProperty("timer", cards.get("resendTimer").getAsInt());
        o.add(key, state);
        return o;
    }

    /** The card service's answer (BasePaymentCardModel: success, data). */
    private static JsonObject answer(JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("statusCode", "200");
        o.add("data", payload);
        return o;
    }
}
