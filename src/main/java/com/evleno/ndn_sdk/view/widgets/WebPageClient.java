package com.evleno.ndn_sdk.view.widgets;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the web widget's progress view once its page has finished loading. Kind 5 serves
 * NdnEntryConfigPopUpWebView, any other kind NdnWebView.
 */
public final class WebPageClient extends WebViewClient {
    public final Object owner;
    public final int kind;

    public WebPageClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 5:
                ((NdnEntryConfigPopUpWebView) owner).progressBar.setVisibility(View.GONE);
                return;
            default:
                ((NdnWebView) owner).progressImage.setVisibility(View.GONE);
        }
    }
}
