/*
 * API callback whose behavior is chosen by mode. Modes 0 and 1 publish a copy of the suggestion
 * list to the repository's suggestions LiveData, use an empty list for null, and ignore errors.
 * Any other mode passes the list into queryRelay and posts errors as an Event on errors.
 */
package com.fsn.nds.app.modules.search.repository;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestionsCallback extends ApiCallback {

    public final int mode;
    public final SearchSuggestionsRepository repository;

    public SearchSuggestionsCallback(SearchSuggestionsRepository repository, int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
    }

    public final void publishSuggestions(List<SearchSuggestion> suggestions) {
        if (mode == 0) {
            // Copying means later changes to the response list do not alter the published value.
            repository.suggestions.setValue((suggestions == null) ? new ArrayList<>() : new ArrayList<>(suggestions));
        } else if (mode == 1) {
            repository.suggestions.setValue((suggestions == null) ? new ArrayList<>() : new ArrayList<SearchSuggestion>(suggestions));
        } else {
            // This feeds the repository's switchMap pipeline, whose mode-0 function expects a
            // List.
            repository.queryRelay.accept(suggestions);
        }
    }

    @Override
    public final void onError(ApiError apierror) {
        if (mode == 0) {
            return;
        } else if (mode == 1) {
            return;
        } else {
            // Wrapping the error in an Event lets observers handle it once.
            repository.errors.setValue(new Event(apierror));
        }
    }

    @Override
    public final void onSuccess(Object response) {
        if (mode == 0) {
            // The response must be a List, or this cast throws ClassCastException.
            List list = (List) response;
            publishSuggestions(list);
        } else if (mode == 1) {
            List list = (List) response;
            publishSuggestions(list);
        } else {
            List list = (List) response;
            publishSuggestions(list);
        }
    }

}
