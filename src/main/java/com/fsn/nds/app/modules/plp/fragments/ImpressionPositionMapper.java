/*
 * Maps an impression-tracker request to the range of product data positions that are on screen
 * now. The ViewBoundsCheckDelegate gives the first and last visible adapter rows. The fragment's
 * ProductListAdapter converts both ends into data positions, and they are returned as a Pair of
 * first and last. Both switch branches compute the same Pair, so the value of kind does not change
 * the result.
 */
package com.fsn.nds.app.modules.plp.fragments;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.ViewBoundsCheckDelegate;

import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment;

public final class ImpressionPositionMapper implements ImpressionTracker.Mapper {
    /**
     * Selects a switch branch in apply. Both branches give identical results.
     */
    public final int kind;
    public final ProductListFragment fragment;
    /**
     * Queried on every apply call, so the range reflects the scroll state at that moment rather
     * than when the mapper was built.
     */
    public final ViewBoundsCheckDelegate boundsDelegate;

    public ImpressionPositionMapper(ProductListFragment productListFragment, ViewBoundsCheckDelegate viewBoundsCheckDelegate, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
        this.boundsDelegate = viewBoundsCheckDelegate;
    }

    @Override // com.fsn.nds.app.analytics.ImpressionTracker.Mapper
    public final Object apply(Object obj) {
        int kind = this.kind;
        ViewBoundsCheckDelegate viewBoundsCheckDelegate = this.boundsDelegate;
        RecyclerViewBaseFragment productListFragment = this.fragment;
        switch (kind) {
            case 0: {
                Pair pair = (Pair) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                // Adapter positions are turned into data positions with getDataPosition, so
                // non-product rows do not shift the indices. The adapter must be a
                // ProductListAdapter, or the cast throws.
                return Pair.create(Integer.valueOf(((ProductListAdapter) productListFragment.adapter).getDataPosition(viewBoundsCheckDelegate.findFirstVisibleItemPosition())), Integer.valueOf(((ProductListAdapter) productListFragment.adapter).getDataPosition(viewBoundsCheckDelegate.findLastVisibleItemPosition())));
            }
            // Matches case 0 exactly, so every kind other than 0 yields the same first/last pair.
            // Here too the adapter must be a ProductListAdapter.
            default: {
                Pair pair = (Pair) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                return Pair.create(Integer.valueOf(((ProductListAdapter) productListFragment.adapter).getDataPosition(viewBoundsCheckDelegate.findFirstVisibleItemPosition())), Integer.valueOf(((ProductListAdapter) productListFragment.adapter).getDataPosition(viewBoundsCheckDelegate.findLastVisibleItemPosition())));
            }
        }
    }
}
