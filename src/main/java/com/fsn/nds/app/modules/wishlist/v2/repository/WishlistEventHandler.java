/*
 * Serves as both the Consumer and the Predicate on the repository's throttled subjects, with the
 * action field choosing the role. Mode 0 reposts State values from stateSubject onto stateUpdates.
 * Other modes take an (id, action, key) Triple, pick a callback based on whether the id is null,
 * and start an add or remove call. test runs before that and checks the request against local
 * WishlistManager membership, so calls that would change nothing are dropped.
 */
package com.fsn.nds.app.modules.wishlist.v2.repository;

import android.content.Context;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Triple;

public final class WishlistEventHandler implements Consumer, Predicate {
    public final WishlistRepository repository;
    public final int action;

    // Mode 0 forwards a state; any other mode sends the queued wishlist request.
    @Override
    public final void accept(Object obj) {
        int mode = this.action;
        WishlistRepository owner = repository;
        switch (mode) {
            case 0: {
                State state = (State) obj;
                // postValue is used because throttleWithTimeout emits on RxJava's computation
                // scheduler, which is not the main thread.
                owner.stateUpdates.postValue(new Event(state));
                break;
            }
            case 1:
            default: {
                Triple request = (Triple) obj;
                Integer itemId = (Integer) request.getFirst();
                int type = ((Number) request.getSecond()).intValue();
                String key = (String) request.getThird();
                RetrofitApiProvider apiService = repository.apiService;
                // A null id gets the plain callback; a non-null id gets the callback that also
                // updates containsWishlist and wishlistAction.
                if (itemId == null) {
                    ItemUpdateCallback callback = new ItemUpdateCallback(owner, type, key);
                    // Code 1 adds and any other code removes, but test has already let through
                    // only codes 1 and 2.
                    Disposable disposable = type == 1 ? apiService.addToWishlist(callback, key) : apiService.removeFromWishlist(callback, key);
                    // The call's disposable joins the repository's composite, so onDestroy also
                    // cancels requests that are still running.
                    owner.compositeDisposable.add(disposable);
                } else {
                    ItemUpdateWithIdCallback callback = new ItemUpdateWithIdCallback(owner, type, key, itemId);
                    Disposable disposable = type == 1 ? apiService.addToWishlist(callback, key) : apiService.removeFromWishlist(callback, key);
                    owner.compositeDisposable.add(disposable);
                }
            }
        }
    }

    // Lets an add (1) through only for items not yet in the list and a remove (2) only for items in it.
    @Override
    public final boolean test(Object obj) {
        Triple request = (Triple) obj;
        Context context = repository.context;
        // For example, an add for a key already in the list gives false and is dropped, a remove
        // for a key that is not listed gives false, and code 3 always gives false.
        boolean containsWishList = WishlistManager.getInstance(context).containsWishList(context, (String) request.getThird());
        int type = ((Number) request.getSecond()).intValue();
        if (type != 1) {
            if (type != 2) {
                containsWishList = false;
            }
        } else {
            containsWishList = !containsWishList;
        }
        return containsWishList;
    }

    public WishlistEventHandler(WishlistRepository repository, int action) {
        this.action = action;
        this.repository = repository;
    }
}
