/*
 * Forwards each observed value, cast to JsonFetchResult, to the tagged product widget's static
 * response handler. Because the switch has only a default branch, every kind value takes this one
 * path.
 */
package com.evleno.ndn_sdk.view.widgets;

import androidx.lifecycle.Observer;

import com.evleno.ndn_sdk.server_connection.JsonFetchResult;

public final class TaggedProductWidgetObserver implements Observer {
    public final NdnTaggedProductWidget widget;
    public final int kind;

    public TaggedProductWidgetObserver(NdnTaggedProductWidget ndnTaggedProductWidget, int i) {
        this.kind = i;
        this.widget = ndnTaggedProductWidget;
    }

    @Override
    public final void onChanged(Object result) {
        switch (this.kind) {
            default:
                NdnTaggedProductWidget.handleResponse(this.widget, (JsonFetchResult) result);
                return;
        }
    }
}
