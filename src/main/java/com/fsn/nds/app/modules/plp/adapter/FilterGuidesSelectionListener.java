/*
 * Forwards multi-select guide events to the product list adapter's filterGuideListener and does
 * nothing while that listener is null. The held view holder gives access to the adapter and
 * supplies the guide row's position.
 */
package com.fsn.nds.app.modules.plp.adapter;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.modules.filters.v2.widgets.MultiSelectFilterGuides;

import java.util.HashMap;

public final class FilterGuidesSelectionListener implements MultiSelectFilterGuides.OnMultiItemSelectListener {

    public final ProductListAdapter.FilterGuidesViewHolder holder;

    public FilterGuidesSelectionListener(ProductListAdapter.FilterGuidesViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void onSelectionChanged(HashMap<Integer, FilterWidget.FilterOption> selectedItems) {
        // The whole map of current choices is passed on as is.
        if (null != holder.adapter.filterGuideListener) {
            holder.adapter.filterGuideListener.onFiltersApplied(selectedItems);
        }
    }

    @Override
    public final void onItemSelected(int position, FilterWidget.FilterOption selectedItem) {
        if (null != holder.adapter.filterGuideListener) {
            // The first argument is the guide row's position in the product list. It is passed
            // without a NO_POSITION check. The second is the chip's index within the guide.
            holder.adapter.filterGuideListener.onFilterGuideItemSelect(holder.getBindingAdapterPosition(),
                    position, selectedItem);
        }
    }
}
