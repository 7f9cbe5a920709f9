/*
 * Wraps a WebView and a progress image in an inflated layout and configures the WebView for
 * JavaScript pages drawn over a transparent background. init sets up the settings and the page
 * client once per construction. setUserAgent and setWebInterfaceObj adjust the WebView afterwards,
 * and setClickInterface supplies the callback that the default JavaScript bridge forwards to.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.utility.WebAppInterface;

public class NdnWebView extends LinearLayout {

    public WebView webView;
    public ImageView progressImage;
    public WebSettings webSettings;
    public WidgetCallback clickInterface;

    public NdnWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NdnWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        View view = View.inflate(getContext(), NdnResources.LayoutIds.ndn_web_web_layout, this);
        webView = view.findViewById(NdnResources.ViewIds.webView);
        progressImage = view.findViewById(NdnResources.ViewIds.progressImage);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings = webView.getSettings();

        // JavaScript and DOM storage are on so page scripts and web storage work; LOAD_NO_CACHE
        // makes every load go to the network instead of the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport plus overview mode zooms out so a page wider than the view fits its width;
        // pinch zoom stays possible without on-screen controls.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setLayerType(LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebPageClient(this, 6));
    }


    public void setUserAgent(String userAgent) {
        // Null or whitespace-only agents are ignored and the current agent is kept.
        if (userAgent != null && !"".equalsIgnoreCase(userAgent.trim())) {
            if (webSettings != null) {
                webSettings.setUserAgentString(userAgent);
            } else {
                if (webView != null) {
                    WebSettings webSettings1 = webView.getSettings();
                    webSettings1.setUserAgentString(userAgent);
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    public void setWebInterfaceObj(Object call) {
        if (webView != null) {
            if (call != null) {
                // Both branches expose the object to page scripts under the name AndroidFunction,
                // so a page reaches it as window.AndroidFunction.
                webView.addJavascriptInterface(call, "AndroidFunction");
            } else {
                // With no object given, a WebAppInterface is built around the current
                // clickInterface, so setClickInterface has to be called first or the bridge keeps
                // a null host.
                WebAppInterface webAppInterface = new WebAppInterface();
                webAppInterface.host = clickInterface;
                webView.addJavascriptInterface(webAppInterface, "AndroidFunction");
            }
        }
    }

    public void setClickInterface(WidgetCallback clickInterface) {
        this.clickInterface = clickInterface;
    }
}
