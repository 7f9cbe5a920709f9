/*
 * Forwards a click on one item to trackWidgetClick of a HorizontalTaggedProductListAdapter,
 * passing the adapter's widget and the stored position. The type code picks the boolean flag: 0
 * passes false, and any other value passes true.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final int type;
    public final HorizontalTaggedProductListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View it) {
        switch (this.type) {
            case 0:
                this.adapter.trackWidgetClick(this.adapter.widget, this.position, false);
                return;
            default:
                this.adapter.trackWidgetClick(this.adapter.widget, this.position, true);
                return;
        }
    }

    public TagClickListener(HorizontalTaggedProductListAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
}
