/*
 * Manual search results with paging turned off and results sorted by new arrivals.
 */
package com.fsn.nds.app.modules.search.view.fragments;

import com.fsn.nds.app.modules.plp.SortOption;

public class ManualSearchResultsVariantFragment extends ManualSearchResultsFragment {
    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // Set after super, so the controller that the parent creates already exists.
        this.filterController.setSort(SortOption.newArrivalsOption);
    }
}
