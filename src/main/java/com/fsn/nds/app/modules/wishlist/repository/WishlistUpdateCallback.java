/*
 * Handles the response to a single toggleWishlist call made for one product key. On success it
 * syncs WishlistManager to the returned ids and refreshes counts and loading states. It also frees
 * the product's pending stream and emits result and AddAction events. On failure it marks loading
 * failed for the product, sends an error State through updateSubject and emits a MoveAction.
 */
package com.fsn.nds.app.modules.wishlist.repository;

import androidx.core.util.Pair;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.wishlist.WishlistAction;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.ApiException;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductIdsResponse;

public final class WishlistUpdateCallback extends ApiCallback {
  public final WishlistRepository repository;
  public final String productKey;
  /**
   * Passed unchanged into the navigation action, whether the call succeeds or fails.
   */
  public final int wishlistAction;

  public WishlistUpdateCallback(WishlistRepository wishlistRepository, String productKey, int action) {
    this.repository = wishlistRepository;
    this.productKey = productKey;
    this.wishlistAction = action;
  }

  @Override
  public final void onSuccess(Object o) {
    ProductIdsResponse response = (ProductIdsResponse) o;
    WishlistManager.getInstance(repository.context)
        .sync(repository.context, response.getProductIds());
    // An update time of 0 or less leaves User and lastUpdatedEvent untouched, while itemCount
    // below is still set from the response.
    if (response.getUpdateAt() > 0L) {
      User user1 = User.getInstance(repository.context);
      user1.setWishlistUpdatedAt(response.getUpdateAt());
      user1.setWishlistItemCount(response.getCount());
      user1.updateInstance(repository.context);
      repository.updateLastUpdated(response.getUpdateAt());
    }
    repository.itemCount.setValue(response.getCount());
    repository.loadingStateEvent.setValue(
        new Event<>(new Pair<>(productKey, LoadingState.LOADING_COMPLETE)));
    repository.loadingState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
    // Removing the key makes the next enqueueWishlistAction for this product create a new subject.
    // The old subscription is not disposed here and stays in disposables.
    repository.pendingRequests.remove(productKey);
    repository.resultEvent.setValue(new Event<>(new State.Result<>(productKey)));
    repository.navigationEvent.setValue(
        new Event<>(new WishlistAction.AddAction(productKey, wishlistAction)));
  }

  @Override
  public final void onError(ApiError error) {
    repository.loadingStateEvent.setValue(
        new Event<>(new Pair<>(productKey, LoadingState.LOADING_FAILED)));
    repository.loadingState.setValue(new Event<>(LoadingState.LOADING_FAILED));
    ApiException exception = error.toException();
    // The key stays in pendingRequests on failure, so later actions for this product reuse the
    // same throttled subject. The error reaches resultEvent only after updateSubject's one-second
    // throttle.
    repository.updateSubject.onNext(new State.Error<>(exception));
    repository.navigationEvent.setValue(
        new Event<>(new WishlistAction.MoveAction(productKey, wishlistAction)));
  }
}
