package com.facebook.internal;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fsn.payments.payment.paytm.PayTmWebActivity;

/**
 * WebViewClient shared by several web screens; type says which screen owner is. Type 4 means
 * owner is a PayTmWebActivity, whose loader shows while a page loads. Types without a branch here
 * keep the default WebViewClient behaviour.
 */
public final class y1 extends WebViewClient {

    public final Object owner;
    public final int type;

    public y1(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (type == 4) {
            ((PayTmWebActivity) owner).loaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (type == 4) {
            ((PayTmWebActivity) owner).loaderView.setVisibility(View.GONE);
        }
    }
}
