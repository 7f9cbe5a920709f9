/*
 * Shows or collapses a recently-viewed row by setting its item view height on each event. Type 0
 * restores WRAP_CONTENT, and any other type sets 0, which hides the row but keeps it in the list.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.ViewGroup;

import com.fsn.nds.app.events.Event;

public final class RecentlyViewedHeightObserver implements Event.Observer<Event<?>> {
    public final int type;
    public final WidgetSubAdapter.RecentlyViewedProductsViewComponentViewHolder holder;

    public RecentlyViewedHeightObserver(WidgetSubAdapter.RecentlyViewedProductsViewComponentViewHolder recentlyViewedProductsViewComponentViewHolder, int i) {
        this.type = i;
        this.holder = recentlyViewedProductsViewComponentViewHolder;
    }

    @Override // com.fsn.nds.app.events.Event.Observer
    public final void onNewEvent(Event event) {
        switch (this.type) {
            case 0:
                // Only the layout params field changes and nothing requests a layout, so the new
                // height applies at the next layout pass.
                this.holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                return;
            default:
                this.holder.itemView.getLayoutParams().height = 0;
                return;
        }
    }
}
