/*
 * Holds search-screen state tied to a lifecycle: the selected store, LiveData channels, an API
 * provider and the home config. It creates its CompositeDisposable on ON_CREATE and disposes it on
 * ON_DESTROY. Selecting a store saves the store's backend mapping in preferences. If the search
 * config enables it, selecting a store also posts the store's page type and mapping as an Event.
 * restoreStore reselects the saved store, with "nykaa" as the fallback.
 */
package com.fsn.nds.app.modules.search.repository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.Store;
import com.fsn.nds.app.utils.AppPreferences;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import java.util.ArrayList;

public class SearchRepository implements LifecycleObserver {

    /**
     * Carries an Event wrapping a Pair of the store page type and backend mapping, posted by
     * selectStore.
     */
    public final MutableLiveData searchDnEvents;
    public final MutableLiveData searchResults;
    public final MutableLiveData suggestions;
    public final MutableLiveData loading;
    public final RetrofitApiProvider api;
    public final HomeConfig homeConfig;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public Store selectedStore;

    public SearchRepository(@NonNull LifecycleOwner owner) {
        // If the owner is already at least CREATED, LifecycleRegistry delivers ON_CREATE during
        // addObserver, so onCreate may run inside this call.
        owner.getLifecycle().addObserver(this);
        api = ApiClientFactory.createProvider();
        searchResults = new MutableLiveData<>();
        suggestions = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        searchDnEvents = new MutableLiveData<>();
        // The home config is read once, at construction.
        homeConfig = RemoteConfigs.getHomeConfig();
    }

    public final SearchConfig getSearchConfig() {
        // The cached config is fetched on each call and can be null, so callers check for it.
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

    /**
     * The first case-insensitive match wins. If nothing matches, selectedStore is left unchanged.
     * backendMapping must not be null.
     */
    public final void selectStoreByMapping(String backendMapping, ArrayList<Store> stores) {
        for (Store store : stores) {
            if (backendMapping.equalsIgnoreCase(store.getBackendMapping())) {
                selectStore(store);
                return;
            }
        }
    }

    public final void selectStore(Store store) {
        selectedStore = store;
        // The mapping is saved before any event is posted.
        AppPreferences.setSearchStoreIdentifier(NDSApplication.getAppContext(), store.getBackendMapping());
        SearchConfig config = getSearchConfig();
        if (config != null && config.isSearchDNenabled()) {
            Pair<String, String> pair = new Pair<>(selectedStore.getStorePageType(), selectedStore.getBackendMapping());
            // LiveData.setValue must be called on the main thread.
            searchDnEvents.setValue(new Event<>(pair));
        }
    }

    public final void restoreStore(ArrayList<Store> stores) {
        String selectedStoreMapping = AppPreferences.getSearchStoreIdentifier(NDSApplication.getAppContext());
        // A missing or empty saved mapping selects "nykaa" directly.
        if (TextUtils.isEmpty(selectedStoreMapping)) {
            selectStoreByMapping("nykaa", stores);
        } else {
            selectStoreByMapping(selectedStoreMapping, stores);
            // This check reads selectedStore, so a store selected before this call also skips the
            // "nykaa" fallback.
            if (selectedStore == null) {
                selectStoreByMapping("nykaa", stores);
            }
        }
    }

}
