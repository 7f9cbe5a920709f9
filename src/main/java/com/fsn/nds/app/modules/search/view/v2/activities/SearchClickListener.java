/*
 * Debounced click handler that passes a tap to the search activity, choosing the handler by the
 * index given at construction.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
	public final int index;
	public final SearchActivity activity;

	public SearchClickListener(SearchActivity searchActivity, int index) {
		this.index = index;
		this.activity = searchActivity;
	}

	public final void doClick(View view) {
		int index = this.index;
		SearchActivity searchActivity = this.activity;
		// Index 0 calls onSearchAnimationContainerClicked; any other index, such as 1, calls
		// onCancelClicked.
		switch (index) {
		case 0:
			searchActivity.onSearchAnimationContainerClicked();
			return;
		default:
			searchActivity.onCancelClicked();
			return;
		}
	}
}
