/*
 * Does the same job as ItemUpdateCallback for requests that carry a numeric item id, and also
 * updates the repository's containsWishlist and wishlistAction status streams. The wishlist event
 * handler builds this callback only when the queued request's id is non-null. On success the local
 * WishlistManager list changes first, and the count, User record and last update time follow from
 * it. After that come the loading, status, state, navigation and result events. On failure the
 * local list stays as it was, and every stream it touches gets a failure value.
 */
package com.fsn.nds.app.modules.wishlist.v2.repository;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.wishlist.WishlistAction;
import com.fsn.nds.app.modules.wishlist.WishlistStatus;
import com.fsn.nds.app.modules.wishlist.model.WishlistActionResult;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.ApiException;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse;

public final class ItemUpdateWithIdCallback extends ApiCallback {
    public final WishlistRepository repository;
    public final int action;
    public final String key;
    /**
     * Must be non-null, because onError unboxes it with intValue(). The handler passes only
     * non-null ids here.
     */
    public final Integer itemId;

    @Override
    public final void onError(ApiError error) {
        WishlistRepository owner = repository;
        MutableLiveData repositoryItem = owner.loadingStates;
        LoadingState loading = LoadingState.LOADING_FAILED.withError(error);
        String key = this.key;

        Pair pair = new Pair(key, loading);
        repositoryItem.setValue(new Event(pair));
        repositoryItem = owner.loadingState;
        LoadingState fallback = LoadingState.LOADING_FAILED;
        repositoryItem.setValue(new Event(fallback));

        MutableLiveData containsWishlist = owner.containsWishlist;
        // A failure always reports false here, whatever the action was.
        containsWishlist.setValue(new Event(Boolean.valueOf(false)));
        Integer id = this.itemId;
        // The error status takes the id as a primitive int, while the success statuses take the
        // boxed Integer.
        WishlistStatus.ErrorStatus errorState = new WishlistStatus.ErrorStatus(id.intValue());
        MutableLiveData wishlistAction = owner.wishlistAction;
        wishlistAction.setValue(new Event(errorState));
        ApiException apiException = error.toException();
        State.Error stateError = new State.Error(apiException);
        owner.stateSubject.onNext(stateError);
        MutableLiveData navigationActions = owner.navigationActions;
        // As in ItemUpdateCallback, a failure becomes a MoveAction that keeps the original action
        // code.
        WishlistAction.MoveAction moveAction = new WishlistAction.MoveAction(key, this.action);
        navigationActions.setValue(new Event(moveAction));
        String message = error.getMessage();
        MutableLiveData itemUpdates = owner.itemUpdates;
        WishlistActionResult result = new WishlistActionResult(this.action, key, false, message);
        itemUpdates.setValue(new Event(result));
    }

    @Override
    public final void onSuccess(Object result) {
        WishlistActionResult successful;
        WishlistMessageResponse message = (WishlistMessageResponse) result;
        WishlistRepository repository = this.repository;
        WishlistManager manager = WishlistManager.getInstance(repository.context);
        Context context = repository.context;
        Integer status = this.itemId;
        int action = this.action;
        String key = this.key;

        WishlistAction wishlistAction;
        WishlistStatus emptyStatus;
        int size;
        User userInstance;
        // Code 1 pushes the key and yields a LoadingStatus; any other code removes it and yields
        // an EmptyStatus. Both statuses carry the same item id.
        if (action == 1) {
            manager.push(context, key);
            emptyStatus = new WishlistStatus.LoadingStatus(status);
            wishlistAction = new WishlistAction.AddAction(key, action);
        } else {
            manager.remove(context, key);
            emptyStatus = new WishlistStatus.EmptyStatus(status);
            wishlistAction = new WishlistAction.RemoveAction(key, action);
        }

        // The size is taken after the list changed, so the stored count reflects this request.
        size = manager.getList(context).size();
        userInstance = User.getInstance(context);
        userInstance.setWishlistItemCount(size);
        userInstance.updateInstance(context);
        repository.setLastUpdateTime(System.currentTimeMillis());
        repository.wishlistCount.setValue(Integer.valueOf(size));

        LoadingState loadingComplete = LoadingState.LOADING_COMPLETE;
        repository.loadingStates.setValue(new Event(new Pair(key, loadingComplete)));
        repository.loadingState.setValue(new Event(loadingComplete));
        // This is set to true after both an add and a remove, mirroring the false sent on failure,
        // so it tracks whether the call succeeded and not whether the key is now listed.
        repository.containsWishlist.setValue(new Event(Boolean.valueOf(true)));
        repository.wishlistAction.setValue(new Event(emptyStatus));

        // Removing the key's subject makes the next enqueueUpdate for this key create and
        // subscribe a new throttled subject.
        repository.subjectsByKey.remove(key);
        State.Result stateResult = new State.Result(key);
        repository.stateUpdates.setValue(new Event(stateResult));

        repository.navigationActions.setValue(new Event(wishlistAction));
        String message2 = message.getMessage();
        successful = new WishlistActionResult(action, key, true, message2);
        // The success result carries the server message together with the action code and key.
        repository.itemUpdates.setValue(new Event(successful));
    }

    public ItemUpdateWithIdCallback(WishlistRepository repository, int action, String key, Integer itemId) {
        this.repository = repository;
        this.action = action;
        this.key = key;
        this.itemId = itemId;
    }
}
