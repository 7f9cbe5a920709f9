/*
 * Stand-in for the Razorpay Custom UI SDK's Razorpay (served by no registry here). It checks the
 * payload's fields; no payment page can be reached, so a submitted payment fails (unpaid) unless a
 * test sets successPaymentId first, which then answers the next payment only. The payments it captured, by
 * Razorpay order id, are what the gateway tells the shop's server (stubserver.Shop) when it settles an order; a
 * test's pendingPaymentId leaves the next payment in process at the bank (inProcess), which the shop keeps pending.
 * It keeps the last payload submitted (lastPayload).
 */
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Razorpay {
    public static String successPaymentId;
    public static final Map<String, String> captured = new java.util.concurrent.ConcurrentHashMap<>();
    public static String pendingPaymentId;
    public static final Map<String, String> inProcess = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last payment's payload as the gateway got it (the card's expiry, the bank's code). */
    public static JSONObject lastPayload;

    private final Activity activity;
    private final String merchantKey;
    private WebView webView;

    public Razorpay(Activity activity, String merchantKey) {
        this.activity = activity;
        this.merchantKey = merchantKey;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void validateFields(JSONObject payload, ValidationListener listener) {
        String[] mandatory = {"amount", "currency", "email", "contact", "method"};
        for (String field : mandatory) {
            if (payload == null || !payload.has(field)) {
                Map<String, String> error = new HashMap<>();
                error.put("field", field);
                error.put("description", "Field " + field + " is required");
                listener.onValidationError(error);
                return;
            }
        }
        if (merchantKey == null || merchantKey.isEmpty()) {
            Map<String, String> error = new HashMap<>();
            error.put("field", "key");
            error.put("description", "Merchant key is required");
            listener.onValidationError(error);
            return;
        }
        listener.onValidationSuccess();
    }

    public void submit(JSONObject payload, PaymentResultListener listener) {
        lastPayload = payload;
        String paymentId = successPaymentId;
        successPaymentId = null;
        if (paymentId != null) {
            captured.put(payload.optString("order_id"), paymentId);
            listener.onPaymentSuccess(paymentId);
        } else if (pendingPaymentId != null) {
            inProcess.put(payload.optString("order_id"), pendingPaymentId);
            pendingPaymentId = null;
            listener.onPaymentError(2, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment is being processed by the bank\"}}");
        } else {
            listener.onPaymentError(2, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment not completed\"}}");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
