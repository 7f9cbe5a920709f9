/*
 * Connects grid scrolling to paging: GridPageHelper decides when more items are needed, and
 * onLoadMore forwards to the fragment's static loadMore.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fsn.nds.app.utils.GridPageHelper;

public final class GridScrollListener extends GridPageHelper {
    public final RecyclerViewBaseFragment fragment;

    public GridScrollListener(final RecyclerViewBaseFragment fragment, final GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        RecyclerViewBaseFragment.loadMore(fragment);
    }
}
