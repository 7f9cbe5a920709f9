package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FollowRequest;
import com.evleno.explore.infrastructure.api.request.InfluencerFilterRequest;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.storage.provider.MemoryCacheStorage;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.NavigationCallbacks;
import com.evleno.explore.viewmodel.event.ResetEvent;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.HashSet;
import java.util.Set;

/**
 * ViewModel tracking per-item load state and the set of selected item ids
 */
public final class ItemStateViewModel extends BaseStoryViewModel implements NavigationCallbacks {

    public final MutableLiveData<LoadState> loadState;
    public final MutableLiveData<Set<String>> selectedIds;
    /**
     * Holds at most 1000 ids and evicts the least recently used. An evicted id reads as null,
     * which navigate and openLink treat like any state other than LOADING.
     */
    public final LruCache<String, LoadState> stateCache = new LruCache<>(1000);

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final ExploreRetrofitApi api;
    public final MemoryCacheStorage cacheStore;

    /**
     * Constructor with application context
     */
    public ItemStateViewModel(@NonNull Application application) {
        super(application);

        api = ExploreApiFactory.create(this, application);
        cacheStore = MemoryCacheStorage.getInstance();

        loadState = new MutableLiveData<>();
        // Starts as an empty set, never null, because updateSelection edits the current value in
        // place.
        selectedIds = new MutableLiveData<>(new HashSet<>());

        // Initialize state and setup event bus
        refreshState();

        // A reset on the bus (login state changed) drops the cached follow state and reloads it.
        new RxEventBus().subscribe(this, event -> {
            if (event instanceof ResetEvent) {
                clearAll();
                refreshState();
            }
        });
    }

    @Override
    public final FlowableFromPublisher observeNavigation(LifecycleOwner lifecycleOwner) {
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.loadState));
    }

    @Override
    public final boolean isAllowed(String storyId) {
        // A null or empty id gives false. Otherwise this is true once an add or remove has
        // succeeded for the id, and false again after clearAll.
        return TextUtils.isEmpty(storyId) ? false : this.cacheStore.cache.containsKey(storyId);
    }

    public final void clearAll() {
        // Resets the selection to a fresh empty set. LOADING_CANCELLED lets refreshState run
        // again, and dropping the per-item states removes any LOADING guard.
        api.clearDisposables();
        selectedIds.setValue(new HashSet<>());
        loadState.setValue(LoadState.LOADING_CANCELLED);
        stateCache.evictAll();
        cacheStore.cache.clear();
    }

    /**
     * Sends the add request for an item
     */
    @Override
    public final void navigate(String id, String sourceScreen, TrackingConstants.ExploreScreen context) {
        // Check if operation is already in progress
        if (stateCache.get(id) != LoadState.LOADING) {
            // Marking LOADING before the request blocks a repeat for this id until a callback
            // replaces the state. navigate and openLink share this guard, so a pending add also blocks
            // a remove.
            stateCache.put(id, LoadState.LOADING);
            FollowRequest request = FollowRequest.follow(id);
            api.fetchItems(request, new AddItemCallback(this, id, sourceScreen, context));
        }
    }

    @Override
    public final FlowableFromPublisher observeRedirect(LifecycleOwner lifecycleOwner) {
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.selectedIds));
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Sends the remove request for an item
     */
    @Override
    public final void openLink(String id, String sourceScreen, TrackingConstants.ExploreScreen context) {
        // Check if operation is already in progress
        if (stateCache.get(id) != LoadState.LOADING) {
            // Same guard as navigate: a pending add or remove for this id makes this call do
            // nothing.
            stateCache.put(id, LoadState.LOADING);
            FollowRequest request = FollowRequest.unfollow(id);
            api.fetchItems(request, new RemoveItemCallback(this, id, sourceScreen, context));
        }
    }

    /**
     * Refresh state from network
     */
    public final void refreshState() {
        // A refresh still in LOADING is not started a second time.
        if (loadState.getValue() != LoadState.LOADING) {
            loadState.setValue(LoadState.LOADING);

            InfluencerFilterRequest.FilterOptions filterOptions = new InfluencerFilterRequest.FilterOptions();
            filterOptions.influencerOnly =true;

            InfluencerFilterRequest requestBody = new InfluencerFilterRequest(filterOptions);

            io.reactivex.disposables.Disposable subscription = api.fetchEntities(requestBody, new ExploreResponseHandler(this, 3));
            // Registering the subscription here lets onCleared dispose it.
            disposables.add(subscription);
        }
    }

    /**
     * Update selection set and store update state in memory
     */
    public final void updateSelection(int changeType, String id) {
        Set<String> currentSet = selectedIds.getValue();

        // Only 1 adds. Any other value removes the id and stores 2.
        if (changeType == 1) {
            cacheStore.cache.put(id, 1);
            currentSet.add(id); // Add to selection
        } else {
            cacheStore.cache.put(id, 2);
            currentSet.remove(id); // Remove from selection
        }

        // The same set instance is set again so that observers are notified of the in-place
        // change.
        selectedIds.setValue(currentSet);
    }
}
