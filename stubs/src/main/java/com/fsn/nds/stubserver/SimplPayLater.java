/*
 * Part of the stand-in for the shop's API server (see StubServer): Simpl, the pay-later service of the payments part
 * (part 4, job 10), as the shop's server asks it for its users. Simpl's accounts are "simpl" in stubserver/shop.json
 * (per mobile number: linked to the shop or not, and the credit limit), with Simpl's least order amount and its
 * linking page. payment/simpl/checkEligibility answers, for a number and an amount, Simpl's status codes: 7000 below
 * the least amount, 7001 no account, 7002 a limit below the amount, 7007 an account still to link (with the linking
 * page), 7005 eligible. An order paid with Simpl is charged to the linked account at once; as a payment stand-in
 * Simpl declines every charge unless a test's own call has said the next one is paid (payNext).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SimplPayLater {
    private final JsonObject simpl;
    /** Set by a test's own call: Simpl pays the next charge (once). */
    private boolean paid;

    SimplPayLater(JsonObject data) {
        this.simpl = data.getAsJsonObject("simpl");
    }

    void addRoutes(StubServer s) {
        s.route("GET", "payment/simpl/checkEligibility", call -> eligibility(call.query.get("phone"), call.query.get("amount")));
    }

    synchronized void payNext() {
        paid = true;
    }

    /** Charges an order's amount to the Simpl account of the mobile number: false (declined) unless a test paid it. */
    synchronized boolean charge(String mobile, int amount) {
        boolean ok = paid && "7005".equals(status(mobile, amount)[0]);
        paid = false;
        return ok;
    }

    /** The payments' envelope of a declined charge (no order is placed). */
    static JsonObject declined() {
        JsonObject error = new JsonObject(), answer = new JsonObject();
        error.addProperty("code", "7010");
        error.addProperty("title", "Simpl");
        error.addProperty("message", "Simpl declined the payment");
        answer.addProperty("status", false);
        answer.add("error", error);
        return answer;
    }

    /** BasePaymentModel of CheckEligibilityModel: Simpl's status code and message for the number and amount. */
    private Object eligibility(String phone, String amount) {
        if (phone == null || amount == null) return StubServer.Reply.json(400, StubServer.error("phone and amount are needed"));
        String[] status = status(phone, Double.parseDouble(amount));
        JsonObject o = new JsonObject(), answer = new JsonObject();
        o.addProperty("message", status[1]);
        o.addProperty("statusCode", status[0]);
        o.addProperty("reLinkingRequired", false);
        o.addProperty("redirectionUrl", "7007".equals(status[0]) ? simpl.get("linkUrl").getAsString() + "?phone=" + phone : null);
        o.addProperty("mobileNumber", phone);
        answer.addProperty("success", true);
        answer.addProperty("statusCode", status[0]);
        answer.addProperty("message", status[1]);
        answer.add("data", o);
        return answer;
    }

    private synchronized String[] status(String phone, double amount) {
        JsonObject account = null;
        for (JsonElement e : simpl.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(phone)) account = e.getAsJsonObject();
        }
        int least = simpl.get("minAmount").getAsInt();
        if (amount < least) return new String[] {"7000", "Simpl is available on orders of " + least + " or more"};
        if (account == null) return new String[] {"7001", "No Simpl account for " + phone};
        int limit = account.get("creditLimit").getAsInt();
        if (limit < amount) return new String[] {"7002", "Your Simpl limit of " + limit + " is below " + (int) Math.ceil(amount)};
        if (!account.get("linked").getAsBoolean()) return new String[] {"7007", "Link your Simpl account to pay"};
        return new String[] {"7005", "Pay with Simpl: limit " + limit};
    }
}
