/*
 * Hosts a WebView payment page. onCreate reads a JSON payload from the launching intent, takes its
 * "url" entry as the target, posts every other entry as an uppercased form field, then waits for
 * the page to report back through the PaytmAutoDebit JavaScript bridge. The bridge's onSuccess
 * returns RESULT_OK with the page's result string, and its onFailure returns a cancelled result;
 * each closes the activity. Back presses go through a confirmation dialog, and only a press made
 * while isExitConfirmed is true returns a cancellation message to the caller.
 */
package com.fsn.payments.payment.paytm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.y1;
import com.fsn.nds.app.utils.fragments.StaticPagesChromeClient;
import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.bnpl.view.ActivityDialogClickListener;
import com.fsn.payments.bnpl.view.SimpleDialogClickListener;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTmWebActivity extends AppCompatActivity {
    /**
     * Result code used for a bridge failure and for a missing or malformed payload; neither path
     * sends a result intent.
     */
    public static final int defaultResultCode = Activity.RESULT_CANCELED;
    public WebView webView;
    public View loaderView;
    /**
     * onBackPressed checks and clears this flag; while it is false, back shows the confirmation
     * dialog instead of leaving.
     */
    public boolean isExitConfirmed = false;
    public String paymentUrl = null;
    /**
     * onCreate fills this with the form fields, and its encoded query becomes the POST body.
     */
    public final Uri.Builder queryParamsBuilder = new Uri.Builder();

    /**
     * Page scripts see this object as PaytmAutoDebit, and they can call only its methods annotated
     * with JavascriptInterface.
     */
    public final class PaytmAutoDebitBridge {
        @JavascriptInterface
        public void onFailure() {
            Log.i("PayTmWebActivity", "onFailure - ");
            setResult(defaultResultCode, null);
            finish();
        }

        @JavascriptInterface
        public void onSuccess(String result) {
            Log.i("PayTmWebActivity", "onSuccess - " + result);
            Intent intent = new Intent();
            // The caller reads the page's string under the "result" extra.
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {

        if (isExitConfirmed) {
            // The flag is reset before leaving, so a later back press on this instance asks again.
            isExitConfirmed = false;
            Intent intent = new Intent();
            intent.putExtra("result", PaymentLanguageHelper.getStringFromResourceId(this,AppResources.StringRes2.transaction_canceled_back_pressed));
            setResult(RESULT_CANCELED, intent);
            super.onBackPressed();
        } else {
            PaymentEventsExecutor.getInstance().onAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?", "App:BankPage");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is not cancellable, so it closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setMessage(PaymentLanguageHelper.getStringFromResourceId(this,AppResources.StringRes2.really_cancel_the_transaction));
            builder.setPositiveButton(PaymentLanguageHelper.getStringFromResourceId(this,AppResources.StringRes2.payment_ok), new ActivityDialogClickListener(this, 1));
            builder.setNegativeButton(PaymentLanguageHelper.getStringFromResourceId(this,AppResources.StringRes2.payment_cancel), new SimpleDialogClickListener(1));
            builder.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PaymentLanguageHelper.getStringFromResourceId(this,AppResources.StringRes2.add_and_pay));
        setContentView(AppResources.LayoutIds.activity_payment_gateways);
        webView = findViewById(AppResources.IdRes.web_view);
        loaderView = findViewById(AppResources.IdRes.layout_loader);
        Intent intent = getIntent();
       String razor_pay_payment_data =  intent.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");
        try{
            // A null extra is turned into a JSONException so it takes the same cancel-and-close
            // path as unparseable JSON.
            if (razor_pay_payment_data == null) throw new JSONException("missing payload");
            JSONObject json = new JSONObject(razor_pay_payment_data);
            paymentUrl = json.optString("url");
            // Removed so the target URL is not also sent as a form field.
            json.remove("url");
            Iterator<String> response = json.keys();
            Map<String, String> params = new HashMap<>();
            while (response.hasNext()) {
                String key = response.next();
                String value = json.optString(key);
                // Keys are uppercased and values percent-encoded. For example, a payload with
                // "url", "mid":"M1" and "amount":"10" posts MID=M1&AMOUNT=10 to the url value, in
                // the order json.keys() yields the keys.
                queryParamsBuilder.appendQueryParameter(key.toUpperCase(), value);
            }
        } catch(JSONException jsonException) {
            // malformed payload: return a cancelled result and close
            setResult(defaultResultCode, null);
            finish();
            // finish only schedules closing, so the return is needed to keep the WebView setup
            // below from running.
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to run and to reach the bridge.
        webSettings.setJavaScriptEnabled(true);
        // Entries typed into the payment form are not stored, and any form data already held is
        // cleared.
        webSettings.setSaveFormData(false);
        webView.clearFormData();

        webView.setWebChromeClient(new StaticPagesChromeClient(this, 1));
        webView.setWebViewClient(new y1(this, 4));
        // The interface is registered before postUrl because an added interface becomes visible to
        // pages only from the next load onward.
        webView.addJavascriptInterface(new PaytmAutoDebitBridge(), "PaytmAutoDebit");
        webView.postUrl(paymentUrl, queryParamsBuilder.build().getEncodedQuery().toString().getBytes());


    }
}
