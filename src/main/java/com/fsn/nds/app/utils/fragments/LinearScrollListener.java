/*
 * Connects linear-list scrolling to paging: LinearPageHelper decides when more items are needed,
 * and onLoadMore forwards to the fragment's static loadMore.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nds.app.utils.LinearPageHelper;

public final class LinearScrollListener extends LinearPageHelper {
    public final RecyclerViewBaseFragment fragment;

    public LinearScrollListener(final RecyclerViewBaseFragment fragment, final LinearLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        RecyclerViewBaseFragment.loadMore(fragment);
    }
}
