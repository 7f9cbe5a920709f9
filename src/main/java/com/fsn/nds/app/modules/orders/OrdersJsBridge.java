/*
 * Exposes methods that page JavaScript can call and passes each one to the WebBridge
 * implementation. The WebView calls @JavascriptInterface methods on a background thread. For that
 * reason, showProduct and updateUser are posted to the UI thread through the fragment's activity.
 * handleDeeplink is passed straight through on the calling thread.
 */
package com.fsn.nds.app.modules.orders;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.WebBridge;
import com.fsn.nds.app.utils.ProductActionListener;

public final class OrdersJsBridge extends WebBridge {

    public final OrderWebViewFragment fragment;

    public OrdersJsBridge(
            OrderWebViewFragment fragment,
            FragmentActivity activity,
            ProductActionListener callback,
            OrdersCallback ordersCallback
    ) {
        super(activity, callback, ordersCallback);
        this.fragment = fragment;
    }

    @Override
    @JavascriptInterface
    public void showProduct(String productId) {
        // If the fragment is detached, getActivity returns null and the call is dropped without
        // error.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> super.showProduct(productId));
        }
    }

    @Override
    @JavascriptInterface
    public void updateUser() {
        if (fragment.getActivity() != null) {
            // The qualified OrdersJsBridge.super is needed here because the call sits inside a
            // lambda.
            fragment.getActivity().runOnUiThread(() -> OrdersJsBridge.super.updateUser());
        }
    }

    @Override
    @JavascriptInterface
    public void handleDeeplink(String url) {
        super.handleDeeplink(url);
    }
}
