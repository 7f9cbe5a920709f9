/*
 * Part of the stand-in for the shop's API server (see StubServer): the payment gateway's own web pages,
 * which the app opens in its web payment screen (WebViewPaymentActivity) with the gateway request of an order.
 * EMI (PayU's EMI checkout): the order's payment request names the page; the page, posted that request, lists the EMI
 * plans for its amount from "emiPlans" in stubserver/shop.json (per bank its tenures and yearly interest rates, the
 * monthly instalment on the reducing balance); paying a plan with a card is the gateway's card payment, declined
 * (unpaid) unless a test sets successPaymentId first, for the next payment only. The shop settles an order as paid
 * only when its gateway captured a payment for it (captured).
 * ZestMoney (pay later, paid through PayU's custom browser): the shop's check whether a mobile number's ZestMoney account
 * ("zestMoney" in shop.json: accounts with their credit limits) may pay an amount; its PayU request.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GatewayPages {
    static final String EMI_PAGE = "_payment/emi/";
    /** Set by a test: the gateway captures the next payment under this id (once); else payments are declined. */
    public static volatile String successPaymentId;
    /** Payments the gateway captured, by the shop's order id (the gateway's transaction id). */
    static final Map<String, String> captured = new ConcurrentHashMap<>();
    /** The amount of each transaction the EMI page was opened for, by transaction id. */
    private final Map<String, Double> sessions = new ConcurrentHashMap<>();
    private final JsonObject plans, zest;

    GatewayPages(JsonObject data) {
        this.plans = data.getAsJsonObject("emiPlans");
        this.zest = data.getAsJsonObject("zestMoney");
    }

    void addRoutes(StubServer s) {
        s.route("POST", EMI_PAGE + "{txnid}", this::emiPage);
        s.route("POST", EMI_PAGE + "{txnid}/pay", this::emiPay);
        s.route("GET", "payment/zest/checkEligibility", call -> zestEligibility(call.query.get("phone"), call.query.get("amount")));
    }

    /** paymentExtraParamsMap of the payment info: the EMI limits and messages of "emiPlans", the UPI apps that "payments.upiIntent" maps and "paymentConversion". */
    static JsonObject extraParams(JsonObject data) {
        JsonObject plans = data.getAsJsonObject("emiPlans"), emi = new JsonObject();
        emi.add("emiMinLimit", plans.get("minAmount"));
        emi.addProperty("emiInfoMsg", "EMI from " + plans.get("minAmount").getAsInt() + " on the cards of " + banks(plans));
        emi.addProperty("emiDisabledMsg", "EMI is available on orders of " + plans.get("minAmount").getAsInt() + " or more");
        boolean noCost = false;
        for (JsonElement bank : plans.getAsJsonArray("banks")) {
            for (JsonElement tenure : bank.getAsJsonObject().getAsJsonArray("tenures")) noCost |= tenure.getAsJsonObject().get("rate").getAsDouble() == 0;
        }
        emi.addProperty("isNoCostEmiAvailable", noCost);
        JsonObject o = new JsonObject();
        o.add("emi", emi);
        o.add("upiMapping", data.getAsJsonObject("payments").getAsJsonObject("upiIntent").get("apps").deepCopy());
        o.addProperty("upiIntentFlowEnabled", true);
        o.add("paymentConversion", data.get("paymentConversion"));
        return o;
    }

    /**
     * The PayU request (PayUPaymentRequestDTO) of an EMI or ZestMoney order: amount, buyer, the shop's return pages and
     * the request's hash (SHA-512 of its fields, as PayU's); an EMI order's names its EMI page on the gateway's host.
     */
    static JsonObject payuRequest(String orderId, int amount, JsonObject user, String mode) {
        JsonObject o = new JsonObject();
        o.addProperty("key", "payu_stub_key");
        o.addProperty("txnid", orderId);
        o.addProperty("amount", String.valueOf(amount));
        o.addProperty("productinfo", "Order " + orderId);
        o.add("firstname", user.get("firstname"));
        o.add("email", user.get("email"));
        o.addProperty("pg", "EMI");
        o.addProperty("surl", "https://www.shop.example/payment/payu/success");
        o.addProperty("furl", "https://www.shop.example/payment/payu/failure");
        String fields = String.join("|", str(o, "key"), orderId, str(o, "amount"), str(o, "productinfo"), str(o, "firstname"), str(o, "email"));
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-512").digest((fields + "||||||||||payu_stub_salt").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            o.addProperty("paymentHash", String.format("%0128x", new java.math.BigInteger(1, hash)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if ("emi".equals(mode)) o.addProperty("paymentUrl", "https://payu.example/" + EMI_PAGE + orderId);
        else o.addProperty("bankcode", "ZESTMON");
        return o;
    }

    /** The EMI page: one form per plan of each bank for the posted amount, if it reaches the EMI minimum. */
    private Object emiPage(StubServer.Call call) {
        JsonObject req = call.json();
        String txnid = call.params.get("txnid");
        if (!req.has("amount") || !txnid.equals(str(req, "txnid"))) return StubServer.Reply.json(400, StubServer.error("no payment request"));
        double amount = Double.parseDouble(str(req, "amount"));
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Pay in EMIs</title></head><body>\n")
                .append("<h1>Pay ").append(money(amount)).append(" in EMIs</h1>\n");
        if (amount < plans.get("minAmount").getAsDouble()) {
            page.append("<p>EMI is available on orders of ").append(plans.get("minAmount").getAsInt()).append(" or more</p>\n");
        } else {
            sessions.put(txnid, amount);
            for (JsonElement e : plans.getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                for (JsonElement t : bank.getAsJsonArray("tenures")) {
                    int months = t.getAsJsonObject().get("months").getAsInt();
                    double rate = t.getAsJsonObject().get("rate").getAsDouble(), monthly = instalment(amount, rate, months);
                    page.append("<form method=\"post\" action=\"/").append(EMI_PAGE).append(txnid).append("/pay\">")
                            .append("<input type=\"hidden\" name=\"bank\" value=\"").append(str(bank, "code")).append("\">")
                            .append("<input type=\"hidden\" name=\"tenure\" value=\"").append(months).append("\">")
                            .append(str(bank, "name")).append(", ").append(months).append(" months: ").append(money(monthly))
                            .append(" a month at ").append(rate == 0 ? "no cost" : rate + "% a year").append(", total ").append(money(monthly * months))
                            .append(" <input name=\"cardNumber\"><button>Pay</button></form>\n");
                }
            }
        }
        return new StubServer.Reply(200, "text/html; charset=utf-8", page.append("</body></html>\n").toString());
    }

    /** A plan's card payment: declined unless the test set successPaymentId; a captured one is kept for the shop. */
    private Object emiPay(StubServer.Call call) {
        JsonObject form = call.json();
        String txnid = call.params.get("txnid");
        Double amount = sessions.get(txnid);
        if (amount == null) return StubServer.Reply.json(400, StubServer.error("no EMI page was opened for " + txnid));
        JsonObject plan = null;
        for (JsonElement e : plans.getAsJsonArray("banks")) {
            if (!str(e.getAsJsonObject(), "code").equals(str(form, "bank"))) continue;
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tenures")) {
                if (String.valueOf(t.getAsJsonObject().get("months").getAsInt()).equals(str(form, "tenure"))) plan = t.getAsJsonObject();
            }
        }
        if (plan == null) return StubServer.Reply.json(400, StubServer.error("no such EMI plan"));
        String paymentId = successPaymentId;
        successPaymentId = null;
        if (paymentId != null) captured.put(txnid, paymentId);
        sessions.remove(txnid);
        return new StubServer.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body><p>"
                + (paymentId != null ? "Payment successful" : "Payment declined by the bank") + "</p></body></html>\n");
    }

    /**
     * ZestMoneyEligibilityData in the payments' envelope: eligible when the amount reaches ZestMoney's minimum and the
     * number has a ZestMoney account whose credit limit covers it.
     */
    private Object zestEligibility(String phone, String amount) {
        if (phone == null || amount == null) return StubServer.Reply.json(400, StubServer.error("phone and amount are needed"));
        double value = Double.parseDouble(amount);
        JsonObject account = null;
        for (JsonElement e : zest.getAsJsonArray("accounts")) if (phone.equals(str(e.getAsJsonObject(), "mobile"))) account = e.getAsJsonObject();
        int limit = account == null ? 0 : account.get("creditLimit").getAsInt();
        String message = value < zest.get("minAmount").getAsDouble() ? "ZestMoney is available on orders of " + zest.get("minAmount").getAsInt() + " or more"
                : account == null ? "No ZestMoney account for " + phone
                : limit < value ? "Your ZestMoney credit limit of " + limit + " is below " + money(value)
                : "Pay with your ZestMoney credit limit of " + limit;
        JsonObject o = new JsonObject(), answer = new JsonObject();
        o.addProperty("mobileNumber", phone);
        o.addProperty("isEligible", message.startsWith("Pay with"));
        o.addProperty("message", message);
        answer.addProperty("status", true);
        answer.add("data", o);
        return answer;
    }

    /** The monthly instalment of amount over months at a yearly rate (percent), on the reducing balance. */
    static double instalment(double amount, double rate, int months) {
        double r = rate / 1200;
        return r == 0 ? amount / months : amount * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String banks(JsonObject plans) {
        StringBuilder names = new StringBuilder();
        for (JsonElement bank : plans.getAsJsonArray("banks")) names.append(names.length() > 0 ? ", " : "").append(str(bank.getAsJsonObject(), "name"));
        return names.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
