/*
 * Bridges timeline callbacks to PostListViewModel. onRetryClick calls refresh and returns true,
 * and onEndReached calls isSelected.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.PostListViewModel;

public final class RetryListener implements PageLoadLayout.RetryClickListener, TimelineLayout.EndReachedListener {
    public final PostListViewModel viewModel;

    public RetryListener(final PostListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onRetryClick() {
        // Returns true after asking the view model to refresh.
        viewModel.refresh();
        return true;
    }

    @Override
    public final void onEndReached() {
        viewModel.isSelected();
    }
}
