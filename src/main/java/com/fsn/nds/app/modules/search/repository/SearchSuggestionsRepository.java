/*
 * Supplies search suggestions for a lifecycle owner. The constructor registers with the owner's
 * lifecycle, creates the LiveData channels and a PublishRelay, and subscribes a pipeline to it.
 * Each list accepted on queryRelay is switchMapped through SearchSuggestionsFunction mode 0 and
 * delivered on the main thread to FragmentListenerDispatcher, with ContentCallback handling
 * errors. disposables is assigned in onCreate and disposed in onDestroy.
 */
package com.fsn.nds.app.modules.search.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback;
import com.fsn.nds.app.modules.search.SearchMarker;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.Store;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchSuggestionsRepository implements LifecycleObserver, SearchMarker {

    public final MutableLiveData historySuggestions;
    public final MutableLiveData suggestions;
    public final RetrofitApiProvider api;
    public final MutableLiveData errors;
    public final MutableLiveData loadingState;
    public final PublishRelay queryRelay;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public Store selectedStore;

    public SearchSuggestionsRepository(@NonNull LifecycleOwner owner) {
        // Registering first matters. If the owner is already at least CREATED, LifecycleRegistry
        // calls onCreate during addObserver, which assigns the disposables used below.
        owner.getLifecycle().addObserver(this);

        api = ApiClientFactory.createProvider();

        errors = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        historySuggestions = new MutableLiveData<>();
        suggestions = new MutableLiveData<>();

        queryRelay = PublishRelay.create();
        // switchMap disposes the previous inner observable when a new list arrives, so only the
        // latest list is delivered. Adding the subscription to disposables lets onDestroy cancel
        // it.
        disposables.add(queryRelay.switchMap(new SearchSuggestionsFunction(this, 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FragmentListenerDispatcher(this, 20), new ContentCallback(26)));
    }

    public final SearchConfig getSearchConfig() {
        // The config is read from the cache on each call and can be null.
        return (SearchConfig) RemoteConfigManager.getCachedConfig(SearchConfig.class, "searchConfig");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
    }

}
