/*
 * Hosts a WebView under a toolbar, with a progress bar shown while the first page loads. onCreate
 * binds the views and must run before either loadWebView overload, because the overloads use the
 * webView field that onCreate assigns. Each overload applies common settings, PageWebViewClient
 * and a BackKeyListener, then loads the page. PageWebViewClient keeps link navigation inside the
 * view, shows load errors as toasts and hides the progress bar once a page finishes.
 */
package com.fsn.payments.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fsn.payments.AppResources;
import com.fsn.payments.infrastructure.util.CommonUtils;

public class BaseWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public TextView titleView;

    @JavascriptInterface
    public void loadWebView(String url, String content) {
        // The settings, the client and the key listener are applied again on every call, and each
        // call replaces the ones set before.
        CommonUtils.setCommonWebViewSettings(webView, true);
        this.webView.setWebViewClient(new PageWebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (webView != null) {
            webView.setOnKeyListener(new BackKeyListener(this, 0));
        }

        // Non-empty content takes precedence over the url. With content "<p>Hi</p>" the HTML is
        // rendered with an empty base URL and url is ignored. Null or "" content falls back to
        // loadUrl(url).
        if(!TextUtils.isEmpty(content)){
            webView.loadDataWithBaseURL("", content, "text/html", null, "");
        }else {
            webView.loadUrl(url);
        }

    }

    @JavascriptInterface
    public void loadWebView(String url) {
        CommonUtils.setCommonWebViewSettings(webView, true);
        this.webView.setWebViewClient(new PageWebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (webView != null) {
            webView.setOnKeyListener(new BackKeyListener(this, 0));
        }

        webView.loadUrl(url);


    }

    public final class PageWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in this same view and returning true keeps the link from being
            // handed to another app such as an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(BaseWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The bar is set VISIBLE only in onCreate, so after the first page finishes it stays
            // hidden for all later navigations.
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view ids looked up below belong to this layout, so setContentView has to come first.
        setContentView(AppResources.LayoutIds.activity_payment_base_webview);

        this.webView = (WebView) findViewById(AppResources.IdRes.nykaa_store_wv);
        this.progressBar = (ProgressBar) findViewById(AppResources.IdRes.paymentProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);

        this.toolbar = (Toolbar)findViewById(AppResources.IdRes.toolbar);
        this.titleView = (TextView)findViewById(AppResources.IdRes.textViewToolbarTitle);

        this.toolbar.setVisibility(View.VISIBLE);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's home (up) item closes the activity. Every item, including unknown ones, is
        // reported as handled because the method always returns true.
        if (i == android.R.id.home) {
            finish();
        }
        return true;
    }
}
