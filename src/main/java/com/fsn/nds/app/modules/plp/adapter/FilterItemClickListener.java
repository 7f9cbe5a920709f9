/*
 * One listener class serves three kinds of product list rows. onOfferClick treats the holder as an
 * offer tiles row and forwards the offer to the adapter's offerClickListener. onEvent handles
 * filter chips: kind 1 treats the holder as a quick filter row, and any other kind treats it as a
 * filter guides row. The holder must match the path used, or the cast throws ClassCastException.
 */
package com.fsn.nds.app.modules.plp.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.objects.Offer;
import com.fsn.nds.app.utils.ItemEventListener;

public final class FilterItemClickListener implements OffersAdapter.OnOfferClickListener,
        ItemEventListener {

    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public FilterItemClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onOfferClick(Offer clickedOffer) {
        // kind is ignored here; the holder must be an OfferTilesViewHolder.
        ProductListAdapter.OfferTilesViewHolder offerTileHolder =
                (ProductListAdapter.OfferTilesViewHolder) holder;

        if (null != offerTileHolder.adapter.offerClickListener) {
            offerTileHolder.adapter.offerClickListener.onOfferClick(clickedOffer);
        }
    }

    @Override
    public final void onEvent(int dataPosition, Object source) {
        switch (kind) {
            default:
                // For guides, the event is dropped while the listener is null or the row has no
                // adapter position. Otherwise the row position, the chip's data position and the
                // option are reported.
                ProductListAdapter.FilterGuidesViewHolder guidesHolder =
                        (ProductListAdapter.FilterGuidesViewHolder) holder;
                FilterWidget.FilterOption selectedItem = ((FilterWidget.FilterOption) source);
                if (null != guidesHolder.adapter.filterGuideListener
                        && guidesHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    guidesHolder.adapter.filterGuideListener.onFilterGuideItemClick(guidesHolder.getAdapterPosition(), dataPosition, selectedItem);
                }
                break;
            case 1:
                // Quick filters report the adapter's stored quickFilterPosition instead of the
                // holder's own position, with no NO_POSITION check.
                ProductListAdapter.QuickFilterViewHolder quickFilterViewHolder =
                        (ProductListAdapter.QuickFilterViewHolder) holder;
                selectedItem = (FilterWidget.FilterOption) source;
                if (null != quickFilterViewHolder.adapter.quickFilterListener) {
                    quickFilterViewHolder.adapter.quickFilterListener.onFilterGuideItemClick(quickFilterViewHolder.adapter.quickFilterPosition, dataPosition, selectedItem);
                }
                break;
        }
    }
}
