/*
 * Switches the search list on each text value. Non-empty text shows query suggestions; empty text
 * restores the default component list. Completion and errors are ignored.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.View;

import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter;

import io.reactivex.observers.DisposableObserver;

public final class SearchTextObserver extends DisposableObserver {
	public final SearchActivity activity;

	public SearchTextObserver(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	public final void onComplete() {
	}

	public final void onError(Throwable th) {
	}

	public final void onNext(Object value) {
		String query = (String) value;
		int length = query.length();
		SearchActivity searchActivity = this.activity;
		// Any non-empty text, even one character, shows the suggestion adapter and hides the DN
		// container, leaving the other views as they were.
		if (length > 0) {
			searchActivity.rComponentList.setAdapter(searchActivity.suggestionAdapter);
			searchActivity.fcvDnContainer.setVisibility(View.GONE);
			return;
		}
		// Empty text clears old suggestions, restores the component list and DN container, and
		// hides an empty-suggestions layout that an error may have shown.
		SearchSuggestionAdapter searchSuggestionAdapter = searchActivity.suggestionAdapter;
		searchSuggestionAdapter.suggestions.clear();
		searchSuggestionAdapter.notifyDataSetChanged();
		searchActivity.rComponentList.setAdapter(searchActivity.componentAdapter);
		searchActivity.rComponentList.setVisibility(View.VISIBLE);
		searchActivity.layoutEmptySuggestions.setVisibility(View.GONE);
		searchActivity.fcvDnContainer.setVisibility(View.VISIBLE);
	}
}
