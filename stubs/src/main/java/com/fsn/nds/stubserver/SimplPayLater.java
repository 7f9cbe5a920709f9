/*
 * Part of the stand-in for the shop's API server (see StubServer): Simpl, the pay-later service,
 * as the shop's server asks it for its users. Simpl's accounts are "simpl" in stubserver/shop.json
 * (per mobile number: linked to the shop or not, and the credit limit), with Simpl's least order amount and its
 * linking page. payment/simpl/checkEligibility answers, for a number and an amount, Simpl's status codes: 7000 below
 * the least amount, 7001 no account, 7002 a limit below the amount, 7007 an account still to link (with the linking
 * page), 7003 an account whose link Simpl dropped (linkExpired), to relink, 7005 eligible. payment/simpl/relink answers
 * the linking page for an account to link or relink. A linked account is among the user's saved ways to pay (simplDTO
 * of the payment info) until payment/simpl/unlinkSimplAccount unlinks it. The linking page links the account only when
 * a test's own call has approved the next link (approveNextLink); its script tells the app through the page's bridge
 * (TransactionComplete).
 * An order paid with Simpl is charged to the linked account at once; as a payment stand-in Simpl declines every charge
 * unless a test's own call has said the next one is paid (payNext).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SimplPayLater {
    private final JsonObject simpl;
    /** Set by a test's own call: Simpl pays the next charge (once). */
    private boolean paid;
    /** Set by a test's own call: Simpl's linking page links the next account (once). */
    private boolean linkApproved;

    SimplPayLater(JsonObject data) {
        this.simpl = data.getAsJsonObject("simpl");
    }

    void addRoutes(StubServer s) {
        s.route("GET", "payment/simpl/checkEligibility", call -> eligibility(call.query.get("phone"), call.query.get("amount"), false));
        s.route("GET", "payment/simpl/relink", call -> eligibility(call.query.get("phone"), call.query.get("amount"), true));
        s.route("GET", "payment/simpl/unlinkSimplAccount", call -> unlink(call.query.get("phone")));
        s.route("GET", java.net.URI.create(simpl.get("linkUrl").getAsString()).getPath().substring(1), call -> linkPage(call.query.get("phone")));
    }

    synchronized void payNext() {
        paid = true;
    }

    synchronized void approveNextLink() {
        linkApproved = true;
    }

    /** Simpl drops the link of the number's account (as when its user revokes it): the shop must relink it. */
    synchronized void linkExpired(String mobile) {
        account(mobile).addProperty("relink", true);
    }

    /** GetInfoForPaymentCreationResponse's simplDTO: the Simpl account of the user's mobile number, once linked to the shop. */
    synchronized void describe(JsonObject user, JsonObject info) {
        JsonObject account = user.has("mobile") ? account(user.get("mobile").getAsString()) : null;
        if (account == null || !account.get("linked").getAsBoolean()) return;
        JsonObject dto = new JsonObject();
        dto.addProperty("phone", account.get("mobile").getAsString());
        dto.add("offerKeys", new com.google.gson.JsonArray());
        info.add("simplDTO", dto);
    }

    /** Unlinks the number's Simpl account from the shop (BasePaymentModel, data true when unlinked): it must be linked again. */
    private synchronized Object unlink(String phone) {
        JsonObject account = phone == null ? null : account(phone);
        boolean unlinked = account != null && account.get("linked").getAsBoolean();
        if (unlinked) account.addProperty("linked", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", unlinked);
        answer.addProperty("message", unlinked ? "Simpl account unlinked" : "No linked Simpl account for " + phone);
        answer.addProperty("data", unlinked);
        return answer;
    }

    /** Simpl's linking page: links the number's account if a test approved it; its script reports the outcome. */
    private synchronized Object linkPage(String phone) {
        JsonObject account = phone == null ? null : account(phone);
        boolean linked = linkApproved && account != null;
        linkApproved = false;
        if (linked) {
            account.addProperty("linked", true);
            account.addProperty("relink", false);
        }
        String script = "AndroidFunction.TransactionComplete('" + linked + "')";
        return new StubServer.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body><script>" + script + "</script></body></html>\n");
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

    /**
     * BasePaymentModel of CheckEligibilityModel: Simpl's status code and message for the number and amount; the linking
     * page for an account to link, and (relink) for one to relink.
     */
    private Object eligibility(String phone, String amount, boolean relink) {
        if (phone == null || amount == null) return StubServer.Reply.json(400, StubServer.error("phone and amount are needed"));
        String[] status = status(phone, Double.parseDouble(amount));
        JsonObject o = new JsonObject(), answer = new JsonObject();
        o.addProperty("message", status[1]);
        o.addProperty("statusCode", status[0]);
        o.addProperty("reLinkingRequired", "7003".equals(status[0]));
        boolean toLink = "7007".equals(status[0]) || relink && "7003".equals(status[0]);
        o.addProperty("redirectionUrl", toLink ? simpl.get("linkUrl").getAsString() + "?phone=" + phone : null);
        o.addProperty("mobileNumber", phone);
        answer.addProperty("success", true);
        answer.addProperty("statusCode", status[0]);
        answer.addProperty("message", status[1]);
        answer.add("data", o);
        return answer;
    }

    private synchronized String[] status(String phone, double amount) {
        JsonObject account = account(phone);
        int least = simpl.get("minAmount").getAsInt();
        if (amount < least) return new String[] {"7000", "Simpl is available on orders of " + least + " or more"};
        if (account == null) return new String[] {"7001", "No Simpl account for " + phone};
        int limit = account.get("creditLimit").getAsInt();
        if (limit < amount) return new String[] {"7002", "Your Simpl limit of " + limit + " is below " + (int) Math.ceil(amount)};
        if (!account.get("linked").getAsBoolean()) return new String[] {"7007", "Link your Simpl account to pay"};
        if (account.has("relink") && account.get("relink").getAsBoolean()) return new String[] {"7003", "Relink your Simpl account to pay"};
        return new String[] {"7005", "Pay with Simpl: limit " + limit};
    }

    /** The account of the mobile number, or null. */
    private synchronized JsonObject account(String phone) {
        for (JsonElement e : simpl.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }
}
