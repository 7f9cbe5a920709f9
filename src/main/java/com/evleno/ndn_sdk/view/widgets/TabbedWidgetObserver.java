/*
 * Forwards each observed value, cast to JsonFetchResult, to the tabbed widget's static response
 * handler. The kind value is stored, but the lone default branch sends every kind down the same
 * path.
 */
package com.evleno.ndn_sdk.view.widgets;

import androidx.lifecycle.Observer;

import com.evleno.ndn_sdk.server_connection.JsonFetchResult;

public final class TabbedWidgetObserver implements Observer {
    public final NdnTabbedWidgetV2 tabbedWidget;
    public final int kind;

    public TabbedWidgetObserver(NdnTabbedWidgetV2 ndnTabbedWidgetV2, int i) {
        this.kind = i;
        this.tabbedWidget = ndnTabbedWidgetV2;
    }

    @Override
    public final void onChanged(Object result) {
        switch (this.kind) {
            default:
                NdnTabbedWidgetV2.handleResponse(this.tabbedWidget, (JsonFetchResult) result);
                return;
        }
    }
}
