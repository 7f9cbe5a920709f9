/*
 * Configures a row's web view once, at creation, with a click callback, an optional web interface
 * object taken from a supplier, and a user agent string.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.Supplier;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.view.widgets.NdnWebView;

public final class WebViewHolder extends BaseViewHolder {
    public final NdnWebView webView;

    public WebViewHolder(View itemView, WidgetCallback widgetCallback, final Supplier webInterfaceSupplier, String userAgent) {
        super(itemView);
        this.webView = itemView.findViewById(NdnResources.ViewIds.web_view);
        this.webView.setClickInterface(widgetCallback);

        // With no supplier, null is passed on as the interface object; the supplier is called once
        // per holder, not on each bind.
        Object webInterfaceObject = null;
        if (webInterfaceSupplier != null) {
            webInterfaceObject = webInterfaceSupplier.get();
        }
        this.webView.setWebInterfaceObj(webInterfaceObject);
        this.webView.setUserAgent(userAgent);
    }
}
