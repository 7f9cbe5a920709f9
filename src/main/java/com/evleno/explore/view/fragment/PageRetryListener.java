/*
 * Adapts the feed view model to the list's end-reached and retry callbacks. Reaching the end calls
 * isSelected, and a retry click returns whatever isPlaying reports as its handled result. In each
 * method every branch makes the same call, so the type value does not change the outcome.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.ExploreFeedViewModel;

public final class PageRetryListener implements PageLoadLayout.RetryClickListener, TimelineLayout.EndReachedListener {

    public final ExploreFeedViewModel viewModel;
    public final int type;

    public PageRetryListener(ExploreFeedViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onEndReached() {
        switch (type) {
            case 1:
                viewModel.isSelected();
                return;
            default:
                viewModel.isSelected();
                return;
        }
    }

    @Override
    public boolean onRetryClick() {
        switch (type) {
            case 0:
                return viewModel.isPlaying();
            default:
                return viewModel.isPlaying();
        }
    }
}
