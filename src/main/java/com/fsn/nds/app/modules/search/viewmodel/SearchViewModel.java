/*
 * Runs manual product searches and records chosen suggestions in the search history, with both
 * repositories taking this view model as their owner. search uses the LoadingState in the search
 * repository's suggestions LiveData as a guard, then builds first-page parameters, starts the
 * product list call with a dispatcher callback, and stores the resulting Disposable in the
 * repository.
 */
package com.fsn.nds.app.modules.search.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.search.SearchHistoryManager;
import com.fsn.nds.app.modules.search.repository.ManualSearchRequest;
import com.fsn.nds.app.modules.search.repository.SearchRepository;
import com.fsn.nds.app.modules.search.repository.SearchSuggestionsRepository;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class SearchViewModel extends LifeCycleOwnerViewModel {

    public final SearchSuggestionsRepository suggestionsRepository;
    public final MutableLiveData resultLiveData = new MutableLiveData<>();
    public final SearchRepository searchRepository;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        suggestionsRepository = new SearchSuggestionsRepository(this);
        searchRepository = new SearchRepository(this);
    }

    public final void addToHistory(SearchSuggestion ro) {
        SearchHistoryManager.addToHistory(NDSApplication.getAppContext(), ro);
    }

    /**
     * Returns false without starting a request when the current event is still LOADING; otherwise
     * it marks any earlier event handled, posts a new LOADING event and returns true once the call
     * has been issued.
     */
    public final boolean search(String query, String pincode) {
        MutableLiveData liveData = searchRepository.suggestions;
        Event current = (Event) liveData.getValue();
        if (current != null) {
            current.handled = true;
            // A search is already running
            if (current.peekContent() == LoadingState.LOADING) {
                return false;
            }
        }
        // setValue on a MutableLiveData must run on the main thread, so this method has to be
        // called from it.
        liveData.setValue(new Event<>(LoadingState.LOADING));
        PlpRequestParams request = new ManualSearchRequest(searchRepository, query);
        // The pincode is a static field, so it applies to every request built after this point,
        // not just this one.
        PlpRequestParams.pincode = pincode;
        HashMap params = request.buildPageParams(1L);
        ApiCallbackDispatcher callback = new ApiCallbackDispatcher(4, searchRepository, query);
        Disposable disposable = searchRepository.api.loadProductList(params, callback, true);
        // The disposable is kept in the repository's collection rather than discarded.
        searchRepository.disposables.add(disposable);
        return true;
    }
}
