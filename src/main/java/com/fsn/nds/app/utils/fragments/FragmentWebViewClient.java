package com.fsn.nds.app.utils.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The default WebViewClient of a static page: pages open in the WebView, and a finished load
 * drops the fragment's loader.
 */
public class FragmentWebViewClient extends WebViewClient {

    public final StaticPagesFragment fragment;

    public FragmentWebViewClient(StaticPagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.isAdded()) {
            fragment.onComplete();
        }
    }
}
