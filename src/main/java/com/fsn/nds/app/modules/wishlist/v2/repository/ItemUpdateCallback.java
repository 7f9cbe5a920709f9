/*
 * Handles the server reply to one add or remove request for a single item key and spreads the
 * outcome across the owning repository's streams. On success it first updates the local
 * WishlistManager list. It then reads the count from that list, stores the count on the User and
 * the repository, and only after that publishes the completion, state, navigation and result
 * events. On failure the local list and count stay untouched, and the loading, state, navigation
 * and result streams receive failure values carrying the ApiError.
 */
package com.fsn.nds.app.modules.wishlist.v2.repository;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.modules.wishlist.WishlistAction;
import com.fsn.nds.app.modules.wishlist.model.WishlistActionResult;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.ApiException;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse;

public final class ItemUpdateCallback extends ApiCallback {
    public final WishlistRepository repository;
    /**
     * Action code: 1 means add, and onSuccess treats any other value as a remove.
     */
    public final int action;
    public final String key;

    @Override
    public final void onError(ApiError error) {
        WishlistRepository owner = repository;
        MutableLiveData loadingStates = owner.loadingStates;
        LoadingState failedState = LoadingState.LOADING_FAILED.withError(error);

        String itemKey = key;

        Pair pair = new Pair(itemKey, failedState);
        MutableLiveData loadingState = owner.loadingState;
        // The keyed update carries the ApiError through withError, while the global loadingState
        // below only gets the plain LOADING_FAILED value.
        loadingStates.setValue(new Event(pair));
        LoadingState failed = LoadingState.LOADING_FAILED;
        loadingState.setValue(new Event(failed));
        ApiException exception = error.toException();
        State.Error stateError = new State.Error(exception);
        // The error goes to stateSubject rather than straight to stateUpdates, so it reaches
        // observers only after the repository's one-second throttle and only if no newer state
        // arrives in that window.
        owner.stateSubject.onNext(stateError);
        MutableLiveData navigationActions = owner.navigationActions;
        int type = action;
        // A failure emits a MoveAction whether the request was an add or a remove, and it carries
        // the original action code so observers can tell which one failed.
        WishlistAction.MoveAction moveAction = new WishlistAction.MoveAction(itemKey, type);
        Event navigationEvent = new Event(moveAction);
        navigationActions.setValue(navigationEvent);
        String message = error.getMessage();
        MutableLiveData itemUpdates = owner.itemUpdates;
        Event resultEvent = new Event(new WishlistActionResult(type, itemKey, false, message));
        itemUpdates.setValue(resultEvent);
    }

    @Override
    public final void onSuccess(Object result) {
        WishlistMessageResponse response = (WishlistMessageResponse) result;
        WishlistRepository owner = repository;
        WishlistManager manager = WishlistManager.getInstance(owner.context);
        Context context = owner.context;
        int type = action;
        String itemKey = key;
        WishlistAction wishlistAction;
        // Only code 1 pushes the key; every other code removes it, so the local list changes
        // before any event is sent.
        if (type == 1) {
            manager.push(context, itemKey);
            wishlistAction = new WishlistAction.AddAction(itemKey, type);
        } else {
            manager.remove(context, itemKey);
            wishlistAction = new WishlistAction.RemoveAction(itemKey, type);
        }

        // The count is read after the push or remove, so it already includes this change and is
        // the value written to both User and wishlistCount.
        int size = manager.getList(context).size();
        User user = User.getInstance(context);
        user.setWishlistItemCount(size);
        user.updateInstance(context);
        // setLastUpdateTime publishes only if this time is newer than the one already stored.
        owner.setLastUpdateTime(System.currentTimeMillis());
        owner.wishlistCount.setValue(size);
        MutableLiveData loadingStates = owner.loadingStates;
        LoadingState completeState = LoadingState.LOADING_COMPLETE;
        Pair pair = new Pair(itemKey, completeState);
        Event pairEvent = new Event(pair);
        loadingStates.setValue(pairEvent);
        owner.loadingState.setValue(new Event(completeState));
        // Dropping the key's subject means the next enqueueUpdate for this key builds a fresh
        // throttled subject instead of reusing this one.
        owner.subjectsByKey.remove(itemKey);
        State.Result stateResult = new State.Result(itemKey);
        owner.stateUpdates.setValue(new Event(stateResult));
        owner.navigationActions.setValue(new Event(wishlistAction));
        String message = response.getMessage();
        // The result event reports success with the server's message, mirroring the false result
        // sent from onError.
        owner.itemUpdates.setValue(new Event(new WishlistActionResult(type, itemKey, true, message)));
    }

    public ItemUpdateCallback(WishlistRepository repository, int action, String key) {
        this.repository = repository;
        this.action = action;
        this.key = key;
    }
}
