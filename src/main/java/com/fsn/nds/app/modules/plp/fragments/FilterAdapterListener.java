/*
 * Passes filter events from the product list adapter to the fragment. A tapped filter-guide item
 * toggles that filter, and an unavailable quick-filter row calls setQuickFilterVisible(true);
 * selection and applied-map events are ignored.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

import java.util.HashMap;

public final class FilterAdapterListener implements ProductListAdapter.ProductFilterListener {
    public final ProductListFragment fragment;

    public FilterAdapterListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterGuideItemSelect(int groupIndex, int
            childIndex, FilterWidget.FilterOption filter) {
    }

    @Override
    public final void onFilterGuideItemClick(int sectionIndex, int itemIndex, final FilterWidget.FilterOption filter) {
        // The section and item indexes are not used here; the option object alone decides what is
        // toggled.
        fragment.toggleFilter(filter);
    }

    @Override
    public final void onFiltersApplied(HashMap mapValues) {
    }

    @Override
    public final void onQuickFiltersUnavailable() {
        fragment.setQuickFilterVisible(true);
    }
}
