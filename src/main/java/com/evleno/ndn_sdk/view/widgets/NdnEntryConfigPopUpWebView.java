/*
 * Inflates a layout holding a WebView and a progress bar, and prepares the WebView to show pages
 * over a transparent background, with JavaScript and DOM storage on and this widget's own
 * WebPageClient attached. Both constructors run initView once.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evleno.ndn_sdk.NdnResources;

public class NdnEntryConfigPopUpWebView extends LinearLayout
{

    public ProgressBar progressBar;

    public WebView webView;

    public NdnEntryConfigPopUpWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initView();
    }

    public final void initView()
    {
        View view = inflate(this.getContext(), NdnResources.LayoutIds.ndn_entry_config_web_view_layout, this);
        this.webView = (WebView)view.findViewById(NdnResources.ViewIds.webView);
        this.progressBar = (ProgressBar)view.findViewById(NdnResources.ViewIds.progressImage);
        // 0 is a fully transparent colour, so whatever is behind the view shows until the page
        // paints.
        this.webView.setBackgroundColor(0);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so each load goes to the network rather than the cache.
        settings.setCacheMode(2);
        // Together with the wide viewport below, a page laid out for a wider viewport is zoomed
        // out to fit the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 33554432 is View.SCROLLBARS_OUTSIDE_OVERLAY, which draws the scrollbars at the view's
        // edge, over the content, without adding padding.
        this.webView.setScrollBarStyle(33554432);
        this.webView.setScrollbarFadingEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebPageClient(this, 5));
    }

    public NdnEntryConfigPopUpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

}
