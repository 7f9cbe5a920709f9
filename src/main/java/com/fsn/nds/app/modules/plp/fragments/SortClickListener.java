/*
 * Opens the sort options sheet on tap. The fragment's current sort option is passed in under
 * SELECTED_SORT_OPTION, and the sheet's sort option listener is set to ResultObserver kind 19
 * bound to the fragment.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.os.Bundle;
import android.view.View;

import com.fsn.nds.app.modules.plp.SortOption;
import com.fsn.nds.app.utils.SingleClickListener;

public final class SortClickListener extends SingleClickListener {
    public final ProductListFragment fragment;

    public SortClickListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // com.fsn.nds.app.utils.SingleClickListener
    public final void onSingleClick(View view) {
        ProductListFragment productListFragment = this.fragment;
        // A null activity means the fragment is not attached, and there is then no fragment
        // manager to show the sheet with, so the tap does nothing.
        if (productListFragment.getActivity() != null) {
            SortOption sortOption = productListFragment.filterController.sortOption;
            SortOptionsFragment sortOptionsFragment = new SortOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_SORT_OPTION", sortOption);
            sortOptionsFragment.setArguments(bundle);
            sortOptionsFragment.show(productListFragment.getActivity().getSupportFragmentManager(), "");
            // show commits the fragment transaction asynchronously, so the listener is assigned
            // before the sheet appears and before any choice is made.
            sortOptionsFragment.sortOptionListener = new ResultObserver(productListFragment, 19);
        }
    }
}
