package com.evleno.explore.view.fragment;

import androidx.core.util.Pair;

import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.SelectionViewModel;

import io.reactivex.functions.Consumer;

// Forwards timeline, retry and selection callbacks to the view model
public final class TimelineCallbacks implements TimelineLayout.EndReachedListener, TimelineLayout.RefreshListener, PageLoadLayout.RetryClickListener, Consumer {

	public final SelectionViewModel viewModel;

	public TimelineCallbacks(SelectionViewModel viewModel) {

		this.viewModel = viewModel;
	}

	/**
	 * Asks the view model to retry; always returns true, as retry reports no result.
	 */
	@Override
	public boolean onRetryClick() {

		this.viewModel.retry();
		return true;
	}

	/**
	 * The action must be a Pair, or the cast throws ClassCastException.
	 */
	@Override
	public void accept(Object action) {

		this.viewModel.setSelection((Pair) action);
	}

	@Override
	public void onEndReached() {

		this.viewModel.isSelected();
	}

	@Override
	public boolean onRefresh() {

		return this.viewModel.isLastItem();
	}
}
