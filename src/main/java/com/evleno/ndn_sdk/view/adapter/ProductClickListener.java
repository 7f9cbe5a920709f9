/*
 * Forwards a click on a product item to the adapter's handleItemClick, passing the adapter's
 * widget and the position captured at construction. The last argument is false when listenerType
 * is 0 and true for every other value.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.View;

public final class ProductClickListener implements View.OnClickListener {
    public final int listenerType;
    public final HorizontalGroupProductListAdapter adapter;
    public final int position;

    public ProductClickListener(HorizontalGroupProductListAdapter horizontalGroupProductListAdapter, int position, int listenerType) {
        this.listenerType = listenerType;
        this.adapter = horizontalGroupProductListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.listenerType;
        int clickedPosition = this.position;
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        switch (type) {
            case 0:
                horizontalGroupProductListAdapter.handleItemClick(horizontalGroupProductListAdapter.widget, clickedPosition, false);
                return;
            default:
                horizontalGroupProductListAdapter.handleItemClick(horizontalGroupProductListAdapter.widget, clickedPosition, true);
                return;
        }
    }
}
