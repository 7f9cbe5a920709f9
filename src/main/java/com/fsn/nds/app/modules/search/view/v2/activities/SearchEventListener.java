/*
 * Observes events for the search activity, with behavior fixed by the event type given at
 * construction. Type 0 removes the first entry of the component list. Any other type shows the
 * event's API error in the empty-suggestions layout and hides the list.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.View;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.search.view.adapters.SearchComponentAdapter;
import com.fsn.nds.app.objects.ApiError;

public final class SearchEventListener implements Event.Observer<Event<?>> {
	public final int eventType;
	public final SearchActivity activity;

	public SearchEventListener(SearchActivity searchActivity, int eventType) {
		this.eventType = eventType;
		this.activity = searchActivity;
	}

	@Override
	public final void onNewEvent(Event event) {
		int eventType = this.eventType;
		SearchActivity searchActivity = this.activity;
		switch (eventType) {
		case 0:
			SearchComponentAdapter searchComponentAdapter = searchActivity.componentAdapter;
			// The removal is tried only on a non-empty list, and the adapter is notified only if
			// the removed item was non-null.
			if (searchComponentAdapter.getItemCount() > 0 && searchComponentAdapter.items.remove(0) != null) {
				searchComponentAdapter.notifyItemRemoved(0);
				return;
			}
			return;
		default:
			// The event is marked handled, and null content falls back to an unknown error.
			event.handled = true;
			ApiError apiError = (ApiError) event.content;
			if (apiError == null) {
				apiError = ApiError.unknownError();
			}
			// Code 9999 gets its title and message replaced with a connection-lost text.
			if (apiError.getCode() == 9999) {
				apiError.setTitle("Connection Lost");
				apiError.setMessage("Looks like there\u2019s a problem with your internet connection.");
			}
			searchActivity.txtTitle.setText(apiError.getTitle());
			searchActivity.txtTitle.setVisibility(View.VISIBLE);
			searchActivity.txtSubTitle.setText(apiError.getMessage());
			searchActivity.txtSubTitle.setVisibility(View.VISIBLE);
			// The error layout is shown while the list and divider are hidden.
			searchActivity.layoutEmptySuggestions.setVisibility(View.VISIBLE);
			searchActivity.rComponentList.setVisibility(View.GONE);
			searchActivity.divider.setVisibility(View.GONE);
			return;
		}
	}
}
