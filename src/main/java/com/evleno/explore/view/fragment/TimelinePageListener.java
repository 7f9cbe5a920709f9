package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.TagViewModel;

/**
 * Bridges the timeline to TagViewModel. Reaching the end loads the next page, and a retry click
 * reloads from the first page and reports whether a load started.
 */
public final class TimelinePageListener implements TimelineLayout.EndReachedListener, PageLoadLayout.RetryClickListener {

    public final TagViewModel viewModel;

    public TimelinePageListener(final TagViewModel provider) {
        viewModel = provider;
    }

    @Override
    public boolean onRetryClick() {
        return viewModel.isPlaying();
    }

    @Override
    public void onEndReached() {
        viewModel.isSelected();
    }
}
