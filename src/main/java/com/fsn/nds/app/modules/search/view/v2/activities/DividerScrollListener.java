/*
 * Shows the search activity's divider while its list is scrolled down from the top and hides it
 * when the list is back at the top.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerScrollListener extends RecyclerView.OnScrollListener {
	public final SearchActivity activity;

	public DividerScrollListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		SearchActivity searchActivity = this.activity;
		searchActivity.divider.setVisibility(View.VISIBLE);
		// canScrollVertically(-1) is false only at the top, so the divider shown just above is
		// hidden again there.
		if (!recyclerView.canScrollVertically(-1)) {
			searchActivity.divider.setVisibility(View.GONE);
		}
	}
}
