/*
 * Forwards filter events from the product list adapter to ProductListFragment. An applied filter
 * set raises the fragment's pending flag, adds each option's value, records an option in
 * filterPopupController and then calls applyFilters. A guide select or click first looks up the
 * guide at position j in the adapter's filterGuideMap and reports it for tracking. A click then
 * acts on the option's action type.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.text.TextUtils;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValueWrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

public final class FilterCallbacks implements ProductListAdapter.ProductFilterListener {
    public final ProductListFragment fragment;

    @Override
    public final void onFiltersApplied(HashMap map) {
        // The flag is raised before any value is added. It is raised even when the map is empty,
        // because applyFilters still runs in that case.
        this.fragment.isFilterResultPending = true;
        // HashMap iteration order is unspecified, so with several options it is not defined which
        // one filterPopupController holds at the end.
        for (FilterWidget.FilterOption filterOption : (Collection<FilterWidget.FilterOption>) map
                .values()) {
            // Each option must be a FilterValueWrapper, or this cast throws ClassCastException.
            this.fragment.addFilterValue((FilterValueWrapper) filterOption);
            this.fragment.filterPopupController = filterOption;
        }
        this.fragment.applyFilters();
    }

    @Override
    public final void onFilterGuideItemSelect(int j, int k, FilterWidget.FilterOption filterOption) {
        Filter.FilterGuides filterguides;
        // A null map or a missing key for j leaves filterguides null, and then nothing is tracked.
        TreeMap treemap = ((ProductListAdapter) this.fragment.adapter).filterGuideMap;
        if (treemap != null)
            filterguides = (Filter.FilterGuides) treemap.get(j);
        else
            filterguides = null;
        // Positions are reported 1-based: j=0 and k=2 are tracked as 1 and 3.
        // incrementTrackingCounter(9) runs only when a guide is found. The last argument is true
        // when hybridAdProductId is non-empty.
        if (filterguides != null)
            this.fragment.trackFilterGuideClick(
                    false, filterguides.getAlias(), j + 1, k + 1, filterOption,
                    this.fragment.incrementTrackingCounter(9), !TextUtils.isEmpty(
                            this.fragment.hybridAdProductId));
    }

    @Override
    public final void onQuickFiltersUnavailable() {
    }

    @Override
    public final void onFilterGuideItemClick(int j, int k, FilterWidget.FilterOption filterOption) {
        Filter.FilterGuides filterguides;
        TreeMap treemap;
        // A null option returns before any tracking. onFilterGuideItemSelect does not make this
        // check.
        if (filterOption == null) {
            return;
        }
        treemap = ((ProductListAdapter) this.fragment.adapter).filterGuideMap;
        if (treemap != null)
            filterguides = (Filter.FilterGuides) treemap.get(j);
        else
            filterguides = null;
        if (filterguides != null)
            this.fragment.trackFilterGuideClick(
                    false, filterguides.getAlias(), j + 1, k + 1, filterOption,
                    this.fragment.incrementTrackingCounter(9), !TextUtils.isEmpty(
                            this.fragment.hybridAdProductId));
        int l = filterOption.getActionType();
        // Type 1 applies the single option the same way onFiltersApplied does. Type 2 opens the
        // filter screen with the option's action data. Any other type does nothing beyond the
        // tracking above.
        switch (l) {
            case 1:
                this.fragment.isFilterResultPending = true;
                this.fragment.filterPopupController = filterOption;
                this.fragment.addFilterValue((FilterValueWrapper) filterOption);
                this.fragment.applyFilters();
                break;
            case 2:
                // The fragment is paused before the filter screen is opened.
                this.fragment.pause();
                this.fragment.openFilters(filterOption.getActionData());
                break;
        }
    }

    public FilterCallbacks(ProductListFragment productlistingfragment) {
        super();
        this.fragment = productlistingfragment;
    }
}
