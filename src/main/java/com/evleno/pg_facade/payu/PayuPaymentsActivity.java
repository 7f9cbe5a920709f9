/*
 * Shows the PayU payment page in PayU's custom browser and returns the outcome to whoever started
 * it. onCreate reads the PayuConfig extra and picks the post URL. It pulls pg, key, custom_note
 * and txnid out of the post data, then hands a CustomBrowserConfig and browserCallback to
 * CustomBrowser. The callback ends the activity with a result and a "result" extra: RESULT_OK on
 * success, RESULT_CANCELED on failure and code 3 on an approved back press. Cancellation attempts
 * are also reported to PayUPaymentManager's alertListener, so that listener must be set before
 * this activity starts.
 */
package com.evleno.pg_facade.payu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.bnpl.view.ActivityDialogClickListener;
import com.fsn.payments.bnpl.view.SimpleDialogClickListener;
import com.evleno.pg_facade.AppResources;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PayuConfig;

public class PayuPaymentsActivity extends AppCompatActivity {
    public static final int initialResult = 0;
    public boolean isExitConfirmed = false;
    public WebView webView;
    public PayuConfig payuConfig;
    public String postUrl;
    public String merchantKey;
    public String txnId;
    public boolean isNetBanking = false;

    @Override
    public void onBackPressed() {
        // Back only leaves once isExitConfirmed is true. It is reset first, so the next back press
        // asks again. Any other press reports the attempt and shows a confirmation dialog that
        // cannot be dismissed.
        if (isExitConfirmed) {
            isExitConfirmed = false;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", getString(AppResources.string.transaction_canceled_back_pressed));
            // Code 3 is the same result onBackApprove sets, so the caller sees one outcome for
            // both ways of cancelling.
            setResult(3, returnIntent);
            super.onBackPressed();
            return;
        }
        PayUPaymentManager
                .getInstance()
                .alertListener
                .onAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?", "App:BankPage");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(AppResources.string.really_cancel_the_transaction));
        dialog.setPositiveButton(getString(AppResources.string.payment_ok), new ActivityDialogClickListener(this, 4));
        dialog.setNegativeButton(getString(AppResources.string.payment_cancel), new SimpleDialogClickListener(4));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated instance is not restored: super gets null, so saved fragments are dropped,
        // and finish() closes it; finish only schedules the close, so the setup below still runs.
        if (savedInstanceState != null) {
            super.onCreate(null);
            finish();
        } else {
            super.onCreate(savedInstanceState);
        }
        setContentView(AppResources.layout.activity_payment_payu);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(AppResources.string.make_payment));
        }

        webView = findViewById(AppResources.id.webview);

        // getting intent data
        Intent intent = getIntent();

        // payu server post url
        payuConfig = intent.getExtras().getParcelable("payuConfig");
        // A zero environment selects the secure host and any other value the test host. A
        // custom_note parameter below replaces either.
        postUrl =
                (payuConfig.getEnvironment() == 0) ?
                        "https://secure.payu.in/_payment" :
                        "https://test.payu.in/_payment";

        // parsing post params from intent
        String postParams = payuConfig.getData();
        // Post data is a query string split into key=value pairs: "pg=NB&key=K" gives pg and key,
        // while a pair like "udf2=" splits into one part and is skipped by the length check.
        String[] postParamsWithLabel = postParams.split("&");
        for (String postParamsWithLabelI : postParamsWithLabel) {
            String[] params = postParamsWithLabelI.split("=");
            if (params.length >= 2) {
                switch (params[0]) {
                    case "pg":
                        // Net banking turns on a wide viewport for the bank page below.
                        if (params[1].contentEquals("NB")) isNetBanking = true;
                        break;
                    case "key":
                        merchantKey = params[1];
                        break;
                    case "custom_note":
                        postUrl = params[1];
                        break;
                    case "txnid":
                        txnId = params[1];
                        break;
                }
            }
        }

        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);
        customBrowserConfig.setAutoApprove(true);// Set it to true for auto Approve
        customBrowserConfig.setAutoSelectOTP(true);// set it to true for auto selecting OTP
        customBrowserConfig.setDisableBackButtonDialog(false);
        customBrowserConfig.setMerchantSMSPermission(false);
        customBrowserConfig.setViewPortWideEnable(isNetBanking);
        // Uri.decode turns percent-escapes in a custom_note URL back into plain characters; the
        // two default hosts have none and pass through unchanged.
        customBrowserConfig.setPostURL(Uri.decode(postUrl));
        // The full, unparsed post data is what gets posted; the fields read above only configure
        // the browser.
        customBrowserConfig.setPayuPostData(payuConfig.getData());

        CustomBrowser customBrowser = new CustomBrowser();
        customBrowser.addCustomBrowser(this, customBrowserConfig, browserCallback);
    }

    public final PayUCustomBrowserCallback browserCallback = new PayUCustomBrowserCallback() {
        @Override
        public void onBackButton(AlertDialog.Builder alertDialogBuilder) {
            // Reports the back click to the listener, then lets PayU's default handling build its
            // dialog.
            PayUPaymentManager.getInstance().alertListener.onBankPageBackClicked("BankPagePayU", "usercancelled");
            super.onBackButton(alertDialogBuilder);
        }

        // Attaches PayU's chrome and view clients to the WebView passed in by the custom browser.
        @Override
        public void setCBProperties(WebView webview, Bank webViewClient) {
            webview.setWebChromeClient(new PayUWebChromeClient(webViewClient));
            webview.setWebViewClient(new PayUWebViewClient(webViewClient, merchantKey));
        }

        @Override
        public void onPaymentSuccess(String payuResponse, String merchantResponse) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", payuResponse);
            // failuretype is "1" on success and "0" on failure, next to PayU's raw response in
            // "result".
            resultIntent.putExtra("failuretype", "1");
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onPaymentFailure(String payuResponse, String merchantResponse) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", payuResponse);
            resultIntent.putExtra("failuretype", "0");
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }

        @Override
        public void onBackApprove() {
            // Approving PayU's back dialog reports the same cancellation-attempt event as
            // onBackPressed and ends with the same code 3 result.
            PayUPaymentManager.getInstance().alertListener.onAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?", "App:BankPage");

            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", getString(AppResources.string.transaction_canceled_back_pressed));
            setResult(3, resultIntent);
            finish();
        }

        @Override
        public void onPaymentTerminate() {
            // No result is set here, so the caller gets RESULT_CANCELED with no data unless a
            // result was set earlier.
            finish();
        }
    };
}
