package com.evleno.pg_facade.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.bnpl.view.ActivityDialogClickListener;
import com.fsn.payments.bnpl.view.SimpleDialogClickListener;
import com.evleno.pg_facade.AppResources;

/**
 * Shows a gateway's web payment page in a WebView: the EXTRA_URL extra is loaded, or posted with the EXTRA_POST_DATA extra when
 * one is given. The payment's outcome is read from the server afterwards, so leaving the page
 * only reports result code 3 with the text under "result".
 */
public class WebViewPaymentActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "webview_payments_load_url";
    public static final String EXTRA_POST_DATA = "webview_payments_post_data";
    public WebView webView;
    public View loaderView;
    public boolean isExitConfirmed = false;

    @Override
    public void onBackPressed() {
        // Back only leaves once the user confirmed in the dialog; the flag is reset on the way out.
        if (isExitConfirmed) {
            isExitConfirmed = false;
            Intent intent = new Intent();
            intent.putExtra("result", getString(AppResources.string.transaction_canceled_back_pressed));
            setResult(3, intent);
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(getString(AppResources.string.really_cancel_the_transaction));
            builder.setPositiveButton(getString(AppResources.string.payment_ok), new ActivityDialogClickListener(this, 6));
            builder.setNegativeButton(getString(AppResources.string.payment_cancel), new SimpleDialogClickListener(6));
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_payment_gateways);
        webView = findViewById(AppResources.id.web_view);
        loaderView = findViewById(AppResources.id.layout_loader);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaderView.setVisibility(View.GONE);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        String postData = getIntent().getStringExtra(EXTRA_POST_DATA);
        if (TextUtils.isEmpty(url)) {
            finish();
        } else if (!TextUtils.isEmpty(postData)) {
            webView.postUrl(url, postData.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }
}
