/*
 * Handles a tap on the browse-all button by scrolling the product list to the row after the first
 * data item and hiding the button.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.utils.SingleClickListener;

public final class BrowseAllClickListener extends SingleClickListener {
    public final ProductListFragment fragment;

    public BrowseAllClickListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // com.fsn.nds.app.utils.SingleClickListener
    public final void onSingleClick(View view) {
        ProductListFragment productListFragment = this.fragment;
        productListFragment.updateToolbarMinHeight();
        // toAdapterPosition(0) gives the adapter row of data item 0, and adding 1 targets the row
        // after it. For example, if data item 0 sits at adapter row 2, the list scrolls to row 3.
        productListFragment.rProductList.scrollToPosition(((ProductListAdapter) productListFragment.adapter).toAdapterPosition(0) + 1);
        productListFragment.btnBrowseAll.getContext();
        // With this flag true, the scroll listener's first-show branch no longer runs, so the
        // button is not shown and animated again.
        productListFragment.isAdPlatformLoaded = true;
        productListFragment.btnBrowseAll.setVisibility(View.GONE);
    }
}
