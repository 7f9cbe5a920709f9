/*
 * Wishlist view model that takes its state from a WishlistRepository it creates and hands itself
 * to. Most getters return the repository's LiveData fields directly, so the UI observes repository
 * state rather than copies of it. Actions work in one of two ways: they post a loading event and
 * queue an API call in the repository's composite disposable, or they run a coroutine to
 * completion on the calling thread with runBlocking, using a helper built from the application
 * context. Remote config decides menu and icon visibility, persona keys and best-price segments; a
 * missing wishlist, search or PLP config gives false or null.
 */
package com.fsn.nds.app.modules.wishlist.v2.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.ClearCacheCoroutine;
import com.fsn.nds.app.ShareCoachMarkKeys;
import com.fsn.nds.app.SessionCountThresholdCheck;
import com.fsn.nds.app.SessionCountThresholdCheck;
import com.fsn.nds.app.ClearCacheCoroutine;
import com.fsn.nds.app.PersonaKeys;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;
import com.fsn.nds.app.modules.wishlist.repository.WishlistSyncCallback;
import com.fsn.nds.app.modules.wishlist.v2.repository.WishlistRepository;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi;
import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

public final class WishlistV2ViewModel extends LifeCycleOwnerViewModel implements WishlistViewModelApi {

    public final WishlistRepository repository;
    /**
     * Unlike most other streams, this one belongs to the view model itself, and getPendingItems
     * returns it.
     */
    public final MutableLiveData pendingItems = new MutableLiveData<>();
    public final MutableLiveData resultLiveData;

    public WishlistV2ViewModel(@NonNull Application application) {
        super(application);
        // The repository receives this view model, so it is built after super(application) has set
        // up the application it reads from.
        this.repository = new WishlistRepository(application, this);
        this.resultLiveData = new MutableLiveData<>();

        // observeForever has no lifecycle owner, so the dispatcher is notified of every
        // lastUpdateTime change, even while no screen is active.
        repository.lastUpdateTime.observeForever(new DispatchingObserver(this, 9));
    }

    @Override 
    public void addToWishlist(String productId) {
        User currentUser = User.getInstance(repository.context);
        // A missing user, a guest user or a null product id makes the call a no-op, and then no
        // LOADING state is posted either.
        if (currentUser != null && currentUser.isRegisteredUser() && productId != null) {
            // LOADING is posted before the request starts, so getLoadingState observers see it
            // before any response; setValue must run on the main thread.
            repository.pendingEvents.setValue(new Event<>(LoadingState.LOADING));
            ApiCallbackDispatcher callback = new ApiCallbackDispatcher(8, repository, productId);
            // Keeping the subscription in the repository's composite ties the request's lifetime
            // to the repository rather than to this call.
            repository.compositeDisposable.add(repository.apiService.getWishListItemIdsForAdd(callback));
        }
    }

    @Override 
    public boolean isWishlistMenuVisible() {
        User currentUser = User.getInstance(repository.context);
        WishlistConfig config = WishlistConfig.getConfig();
        // The menu depends on whether the user is registered and on their current item count; a
        // missing user or config hides it.
        return currentUser != null && config != null &&
                config.showWishlistMenu(currentUser.isRegisteredUser(), currentUser.getWishlistItemCount());
    }

    @Override 
    public void clearWishlistCache() {
        if (getApplication().getApplicationContext() != null) {
            Context context = getApplication().getApplicationContext();
            ShareCoachMarkKeys.ShareCoachMarkHelper shareCoachMarkHelper = new ShareCoachMarkKeys.ShareCoachMarkHelper(context);
            try {
                // runBlocking keeps the calling thread waiting until ClearCacheCoroutine finishes,
                // so the method returns only after the cache work is done.
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new ClearCacheCoroutine(shareCoachMarkHelper).invoke(continuation));
            } catch (InterruptedException e) {
                // The interface method declares no checked exceptions, so an interruption is
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    @Override 
    public boolean isProductWishlisted(int productId) {
        if (getApplication().getApplicationContext() != null) {
            Context context = getApplication().getApplicationContext();
            ShareCoachMarkKeys.ShareCoachMarkHelper shareCoachMarkHelper = new ShareCoachMarkKeys.ShareCoachMarkHelper(context);
            SessionCountThresholdCheck check = new SessionCountThresholdCheck(productId, shareCoachMarkHelper);
            try {
                // The coroutine's Object result is cast to Boolean and unboxed. False comes back
                // without running anything only when no application context is available.
                return (Boolean) BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> check.invoke(continuation));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    @Override 
    public void validateItems(List items) {
        // subscribeOn moves iteration of the list onto the computation scheduler, and observeOn
        // moves any() and both consumers onto the main thread. any() stops at the first item that
        // matches and emits a single boolean, which is false for an empty list.
        Observable.fromIterable(items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .any(new MultiFunctionHandler(6))
                .subscribe(new FragmentListenerDispatcher(this, 25), new MultiFunctionHandler(7));
    }

    @Override 
    public String getSearchPersonaKey(SearchConfig config) {
        // A key is returned only when the config exists and user persona is enabled; in every
        // other case the result is null.
        if (config != null && config.isEnabledUserPersona()) {
            return PersonaKeys.SEARCH_USER_PERSONA_SEGMENT;
        }
        return null;
    }

    @Override 
    public boolean isWishlistEnabled(int itemCount) {
        if (getApplication().getApplicationContext() != null) {
            Context context = getApplication().getApplicationContext();
            ShareCoachMarkKeys.ShareCoachMarkHelper shareCoachMarkHelper = new ShareCoachMarkKeys.ShareCoachMarkHelper(context);
            try {
                // Same blocking pattern as isProductWishlisted, with itemCount passed into the
                // threshold check.
                return (Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new SessionCountThresholdCheck(itemCount, shareCoachMarkHelper).invoke(continuation));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    @Override 
    public void syncWishlist(int itemCount, long lastUpdateTime) {
        User currentUser = User.getInstance(repository.context);
        // Only registered users sync. lastUpdateTime goes to the callback that receives the
        // item-id response.
        if (currentUser != null && currentUser.isRegisteredUser()) {
            WishlistSyncCallback callback = new WishlistSyncCallback(repository, lastUpdateTime, 1);
            repository.compositeDisposable.add(repository.apiService.getWishListItemIdsForAdd(callback));
        }
    }

    @Override 
    public void setItemCount(int count) {
        // setValue is synchronous and must run on the main thread; getItemCount observers receive
        // the new count.
        repository.wishlistCount.setValue(count);
    }

    @Override 
    public void refreshWishlistData() {
        if (getApplication().getApplicationContext() != null) {
            Context context = getApplication().getApplicationContext();
            ShareCoachMarkKeys.ShareCoachMarkHelper shareCoachMarkHelper = new ShareCoachMarkKeys.ShareCoachMarkHelper(context);
            ClearCacheCoroutine increment = new ClearCacheCoroutine(shareCoachMarkHelper);
            try {
                // Runs the same ClearCacheCoroutine as clearWishlistCache, and also blocks until
                // it completes.
                BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> increment.invoke(continuation));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override 
    public boolean isWishlistIconShown() {
        WishlistConfig config = WishlistConfig.getConfig();
        return config != null && config.showWishlistIconOnPlpProducts();
    }

    @Override 
    public void postUpdateEvent(boolean syncState) {
        // Each call wraps the boolean in a new Event, so two posts of the same value are still
        // separate objects.
        repository.syncState.setValue(new Event<>(syncState));
    }

    @Override 
    public String getPlpPersonaKey(PlpConfig config) {
        if (config != null && config.isEnabledUserPersona()) {
            return PersonaKeys.CHIP_USER_PERSONA_SEGMENT;
        }
        return null;
    }

    @Override 
    public LiveData getLoadingState() {
        return repository.pendingEvents;
    }

    @Override 
    public void removeItem(long position) {
        repository.setLastUpdateTime(position);
    }

    @Override 
    public LiveData getWishlistItems() {
        return repository.stateUpdates;
    }

    @Override 
    public MutableLiveData getPendingItems() {
        return pendingItems;
    }

    @Override 
    public MutableLiveData getUpdateEvents() {
        return repository.wishlistAction;
    }

    @Override 
    public LiveData getSyncStatus() {
        return resultLiveData;
    }

    @Override 
    public void fetchPage(int pageNumber, String source) {
        // Passes the page number second and null third, whereas fetchFilteredWishlist passes
        // pageSize second and pageNumber third.
        repository.enqueueUpdate(source, pageNumber, null);
    }

    @Override 
    public LiveData getItemCount() {
        return repository.wishlistCount;
    }

    @Override 
    public LiveData getErrorLiveData() {
        return repository.loadingStates;
    }

    @Override 
    public void fetchFilteredWishlist(int pageNumber, int pageSize, String source) {
        repository.enqueueUpdate(source, pageSize, pageNumber);
    }

    @Override 
    public LiveData getWishlistStatus() {
        return repository.itemUpdates;
    }

    @Override 
    public MutableLiveData getEditableItems() {
        return repository.loadingState;
    }

    @Override 
    public LiveData getWishlistAlerts() {
        return repository.navigationActions;
    }

    @Override 
    public boolean isSegmentEnabled(DynamicBestPriceConfig bestPriceConfig, String segmentValue) {
        // bestPriceConfig must not be null. Example: segmentation on with segments [A, B] gives
        // true for B and false for C; with segmentation off, every value gives false.
        return bestPriceConfig.isSegmentationEnabled() &&
                bestPriceConfig.getSegments().contains(segmentValue);
    }

    @Override 
    public LiveData getDisplayItems() {
        return repository.lastUpdateTime;
    }
}
