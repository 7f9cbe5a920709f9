/*
 * Serves as both the filter and the subscriber for the throttled wishlist streams that
 * WishlistRepository builds, with actionType choosing the subscriber role. As a Predicate it
 * ignores actionType: it reads the action and product key from a Pair and checks the key against
 * WishlistManager. As a Consumer with actionType 1, it starts a toggleWishlist call for the pair
 * and adds the resulting disposable to the repository's disposables. With any other actionType, it
 * posts the received State to resultEvent.
 */
package com.fsn.nds.app.modules.wishlist.repository;

import android.util.Pair;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.utils.WishlistManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class WishlistEventHandler implements Predicate, Consumer {
  public final int actionType;
  public final WishlistRepository repository;

  public WishlistEventHandler(WishlistRepository repository, int actionType) {
    this.actionType = actionType;
    this.repository = repository;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void accept(Object result) {
    final int acType = this.actionType;
    WishlistRepository local = this.repository;
    switch (acType) {
      case 1:
        {
          Pair wishlistEntry = (Pair) result;
          String productKey = (String) wishlistEntry.second;
          // Unboxing the first element requires a non-null Integer; the second element must be the
          // product key String.
          int wishlistAction = (Integer) wishlistEntry.first;
          WishlistUpdateCallback callback =
              new WishlistUpdateCallback(local, productKey, wishlistAction);
          local.disposables.add(local.apiService.toggleWishlist(callback, productKey));
          break;
        }
      default:
        {
          State state = (State) result;
          // postValue is used because values arrive from a throttleWithTimeout stream, which emits
          // on RxJava's computation scheduler rather than the main thread.
          local.resultEvent.postValue(new Event<>(state));
          break;
        }
    }
  }

  // Action 1 passes only products not yet in the wishlist, action 2 only products already in it.
  @Override
  @SuppressWarnings("unchecked")
  public final boolean test(Object v) {
    Pair entry = (Pair) v;
    boolean inWishList =
        WishlistManager.getInstance(repository.context)
            .containsWishList(repository.context, (String) entry.second);
    // Any action other than 1 or 2 is rejected, so no API call is made for it.
    switch ((Integer) entry.first) {
      case 1:
        inWishList = !inWishList;
        break;
      case 2:
        break;
      default:
        inWishList = false;
    }
    return inWishList;
  }
}
