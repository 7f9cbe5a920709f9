/*
 * Wishlist view model built on the older WishlistRepository package. Only some operations do real
 * work: adding an item, menu and icon visibility, syncing, the item count and the LiveData
 * accessors backed by the repository. The remaining methods return false, null or a new empty
 * LiveData, or have empty bodies. syncWishlist compares the server's count and update time with
 * the locally cached id set and the user's stored update time. From that it decides whether to
 * clear the cache, only record the time, or fetch the full wishlist.
 */
package com.fsn.nds.app.modules.wishlist.viewmodel.impl;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.wishlist.repository.WishlistRepository;
import com.fsn.nds.app.modules.wishlist.repository.WishlistSyncCallback;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi;
import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LegacyWishlistViewModel extends LifeCycleOwnerViewModel implements WishlistViewModelApi {

    public final WishlistRepository repository;

    public LegacyWishlistViewModel(@NonNull Application application) {
        super(application);
        this.repository = new WishlistRepository(application, this);
    }

    @Override
    public void addToWishlist(String itemId) {
        User currentUser = User.getInstance(repository.context);
        if (currentUser != null && currentUser.isRegisteredUser() && itemId != null) {
            // LOADING is posted before the request, so getLoadingState observers see it before the
            // callback runs.
            repository.statusEvent.setValue(new Event<>(LoadingState.LOADING));
            ApiCallbackDispatcher callback = new ApiCallbackDispatcher(6, repository, itemId);
            // Unlike V2, the item id is passed straight to the add call.
            repository.disposables.add(repository.apiService.addToWishlist(callback, itemId));
        }
    }

    @Override
    public boolean isWishlistMenuVisible() {
        User currentUser = User.getInstance(repository.context);
        WishlistConfig config = WishlistConfig.getConfig();

        return currentUser != null &&
                config != null &&
                config.showWishlistMenu(currentUser.isRegisteredUser(), currentUser.getWishlistItemCount());
    }

    @Override
    public void syncWishlist(int itemCount, long updateTime) {
        Context context = repository.context;
        User user = User.getInstance(context);

        if (user != null && user.isRegisteredUser()) {
            // This stored time is compared with updateTime below to decide whether the server
            // holds newer data.
            long lastUpdatedTime = user.getWishlistUpdatedAt();

            // An empty server wishlist needs no fetch: the local cache is emptied if needed, and
            // updateTime is stored on the user and persisted.
            if (itemCount == 0) {
                Set<String> cachedWishlist = WishlistManager.getInstance(context).getList(context);
                if (cachedWishlist != null && !cachedWishlist.isEmpty()) {
                    // Syncing with an empty list is how the cached ids are cleared; it is skipped
                    // when the cache is already null or empty.
                    WishlistManager.getInstance(context).sync(context, new ArrayList<>());
                }
                user.setWishlistUpdatedAt(updateTime);
                user.updateInstance(context);
            } else {
                Set<String> cachedWishlist = WishlistManager.getInstance(context).getList(context);

                // Examples with a stored time of 100: updateTime 120 fetches; updateTime 100 with
                // 3 cached ids and itemCount 5 fetches; updateTime 100 with 5 cached ids does
                // nothing. A null cache fetches only when updateTime is newer.
                if (updateTime > lastUpdatedTime || (cachedWishlist != null && cachedWishlist.size() != itemCount)) {
                    WishlistSyncCallback callback = new WishlistSyncCallback(repository, updateTime, 0);
                    repository.disposables.add(repository.apiService.fetchWishlist(callback));
                }
            }
        }
    }

    @Override
    public void setItemCount(int count) {
        repository.itemCount.setValue(count);
    }

    @Override
    public boolean isWishlistIconShown() {
        WishlistConfig config = WishlistConfig.getConfig();
        return config != null && config.showWishlistIconOnPlpProducts();
    }

    @Override
    public LiveData getLoadingState() {
        return repository.statusEvent;
    }

    @Override
    public void removeItem(long position) {
        // The argument is passed to updateLastUpdated unchanged.
        repository.updateLastUpdated(position);
    }

    @Override
    public LiveData getWishlistItems() {
        return repository.resultEvent;
    }

    @Override
    public MutableLiveData getPendingItems() {
        return repository.lastUpdatedEvent;
    }

    @Override
    public LiveData getSyncStatus() {
        // Returns null, so callers must check before observing.
        return null;
    }

    @Override
    public void fetchPage(int pageNumber, String source) {
        repository.enqueueWishlistAction(pageNumber, source);
    }

    @Override
    public LiveData getItemCount() {
        return repository.itemCount;
    }

    @Override
    public LiveData getErrorLiveData() {
        return repository.loadingStateEvent;
    }

    @Override
    public void fetchFilteredWishlist(int pageNumber, int pageSize, String source) {
    }

    @Override
    public LiveData getWishlistStatus() {
        // Each call returns a new MutableLiveData that nothing here ever sets, so its observers
        // receive no value.
        return new MutableLiveData<>();
    }

    @Override
    public MutableLiveData getEditableItems() {
        return repository.loadingState;
    }

    @Override
    public boolean isSegmentEnabled(DynamicBestPriceConfig bestPriceConfig, String segmentValue) {
        // Segmentation is never enabled for this implementation, whatever the config holds.
        return false;
    }

    @Override
    public LiveData getDisplayItems() {
        return repository.lastUpdatedEvent;
    }

    @Override
    public void clearWishlistCache() {
    }

    @Override
    public boolean isProductWishlisted(int id) {
        return false;
    }

    @Override
    public void validateItems(List items) {
    }

    @Override
    public String getSearchPersonaKey(SearchConfig config) {
        return null;
    }

    @Override
    public boolean isWishlistEnabled(int flag) {
        return false;
    }

    @Override
    public void refreshWishlistData() {
    }

    @Override
    public void postUpdateEvent(boolean wishlistEnabled) {
    }

    @Override
    public String getPlpPersonaKey(PlpConfig config) {
        return null;
    }

    @Override
    public LiveData getWishlistAlerts() {
        return repository.navigationEvent;
    }

    @Override
    public MutableLiveData getUpdateEvents() {
        return repository.progressEvent;
    }
}
