package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the items that impression tracking reads from the list adapter.
 */
public final class ProductListImpressionProvider implements ImpressionTracker.ItemsProvider {
    public final ProductListFragment fragment;

    public ProductListImpressionProvider(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List getData() {
        ProductListAdapter productAdapter = ((ProductListAdapter) fragment.adapter);
        // Returns a new list of filterGuideMap values, empty when the map is null. The order follows
        // the map.
        return productAdapter.filterGuideMap != null ?
                new ArrayList(productAdapter.filterGuideMap.values()) :
                new ArrayList();
    }

}
