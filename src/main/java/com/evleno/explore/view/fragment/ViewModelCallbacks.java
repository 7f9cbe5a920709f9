package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.ProductViewModel2;

/**
 * One object serves end-of-list paging, pull-to-refresh and retry for a single ProductViewModel2.
 */
public final class ViewModelCallbacks implements TimelineLayout.EndReachedListener, TimelineLayout.RefreshListener, PageLoadLayout.RetryClickListener {
    public final ProductViewModel2 viewModel;

    public ViewModelCallbacks(ProductViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Retry and refresh reload the list from its first page; reaching the end loads the next page.
     */
    @Override
    public final boolean onRetryClick() {
        return viewModel.isPlaying();
    }

    @Override
    public final void onEndReached() {
        viewModel.isSelected();
    }

    @Override
    public final boolean onRefresh() {
        return viewModel.isPlaying();
    }
}
