/*
 * Callbacks that let the web bridge open a URL or ask for a refresh.
 */
package com.fsn.nds.app.modules.orders;

public interface OrdersCallback {
    void openUrl(String url);
    void onRefresh();
}
