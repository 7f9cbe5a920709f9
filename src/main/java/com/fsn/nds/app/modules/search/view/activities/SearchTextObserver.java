/*
 * Receives each value of the search text. Non-empty text points the list at the results adapter.
 * Empty text drops the old results, reloads history and shows the list. onError and onComplete do
 * nothing, so the stream ends silently.
 */
package com.fsn.nds.app.modules.search.view.activities;

import android.view.View;

import com.fsn.nds.app.modules.search.SearchHistoryManager;

import io.reactivex.observers.DisposableObserver;

public final class SearchTextObserver extends DisposableObserver {
    public final SearchActivity activity;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object t) {
        // Only the adapter is switched here; visibility is left to showSuggestions and
        // showNoResults.
        if (((String) t).length() > 0) {
            this.activity.rSuggestionList.setAdapter(this.activity.resultsAdapter);
            return;
        }
        // Clearing the results keeps old suggestions from appearing when the next non-empty term
        // switches adapters.
        this.activity.resultsAdapter.suggestions.clear();
        this.activity.resultsAdapter.notifyDataSetChanged();
        // History is reloaded on every empty emission, so searches recorded since onCreate appear.
        this.activity.suggestionsAdapter.suggestions = SearchHistoryManager.getHistory(this.activity, "nykaa");
        this.activity.suggestionsAdapter.cachedState = null;
        this.activity.suggestionsAdapter.notifyDataSetChanged();
        this.activity.rSuggestionList.setAdapter(this.activity.suggestionsAdapter);
        // Shows the list and hides the empty-state layout.
        this.activity.rSuggestionList.setVisibility(View.VISIBLE);
        this.activity.layoutEmptySuggestions.setVisibility(View.GONE);
    }

    public SearchTextObserver(final SearchActivity activity) {
        this.activity = activity;
    }
}
