/*
 * Rx function with three modes. Mode 0 takes a suggestion list and returns an Observable that maps
 * each item through mode 2, runs on the io scheduler, and emits the whole list once. Mode 1 builds
 * a SearchQuery from a query string and the selected store's backend mapping, using "nykaa" when
 * there is none. Mode 2 marks a suggestion that the current history section contains as coming
 * from history.
 */
package com.fsn.nds.app.modules.search.repository;

import android.text.TextUtils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.infrastructure.api.request.SearchQuery;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class SearchSuggestionsFunction implements Function {

    public final int mode;
    public final SearchSuggestionsRepository repository;

    public SearchSuggestionsFunction(SearchSuggestionsRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object v) {
        if (mode == 0) {
            List list = (List) v;
            // toList gathers the mapped items into a single emission, and an empty input list
            // gives an empty list. subscribeOn moves the mapping off the caller's thread.
            return Observable.fromIterable(list).map(new SearchSuggestionsFunction(repository, 2)).toList().toObservable().subscribeOn(Schedulers.io());
        } else if (mode == 1) {
            // A missing store or an empty backend mapping both fall back to "nykaa".
            return new SearchQuery((String) v, repository.selectedStore != null && !TextUtils.isEmpty(repository.selectedStore.getBackendMapping()) ? repository.selectedStore.getBackendMapping() : "nykaa");
        } else {
            SearchSuggestion searchsuggestion = (SearchSuggestion) v;
            // The history section is read when each item is mapped. Membership uses
            // SearchSuggestion.equals.
            SearchComponent searchcomponent = (SearchComponent) repository.historySuggestions.getValue();
            boolean flag;
            if (searchcomponent != null && searchcomponent.getItems() != null && searchcomponent.getItems().contains(searchsuggestion)) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                // The suggestion is changed in place and the same object is returned.
                searchsuggestion.setIcon(R.drawable.ic_clock_black_24);
            } else {
                searchsuggestion.setIcon(R.drawable.ic_search_blue);
            }
            searchsuggestion.setFromHistory(flag);
            return searchsuggestion;
        }
    }
}
