/*
 * Applies a full wishlist sync response to local state for one of two repository kinds. onSuccess
 * replaces WishlistManager's ids with the returned list, using an empty list when the response has
 * none. It then records updatedAt and pushes the returned count into the repository's LiveData.
 * Errors are ignored, leaving local data and timestamps as they were.
 */
package com.fsn.nds.app.modules.wishlist.repository;

import androidx.lifecycle.LifecycleObserver;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.WishlistProductIdsResponse;
import com.fsn.nds.infrastructure.api.response.v2.WishlistItemIdsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a full wishlist sync. A sourceType of 0 expects the first repository and
 * WishlistProductIdsResponse. Any other value expects the v2 repository and WishlistItemIdsResponse, and
 * a mismatch fails the cast.
 */
public final class WishlistSyncCallback extends ApiCallback {
  public final LifecycleObserver repository;
  public final int sourceType;
  /**
   * Taken from the caller rather than the response, so the recorded update time is whatever the
   * request was made with.
   */
  public final long updatedAt;

  public WishlistSyncCallback(LifecycleObserver repository, long updatedAt, int sourceType) {
    this.sourceType = sourceType;
    this.repository = repository;
    this.updatedAt = updatedAt;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onSuccess(Object o) {
    final int sourceType = this.sourceType;
    long updatedAt = this.updatedAt;
    LifecycleObserver local = this.repository;
    switch (sourceType) {
      case 0:
      {
        WishlistProductIdsResponse response = (WishlistProductIdsResponse) o;
        List list = response.getProductIds();
        // Substituting an empty list means sync always receives a non-null list.
        if (list == null) {
          list = new ArrayList<>();
        }
        WishlistRepository repo = (WishlistRepository) local;
        WishlistManager.getInstance(repo.context).sync(repo.context, list);
        User user = User.getInstance(repo.context);
        // Without a User instance, neither the user's timestamp nor lastUpdatedEvent is updated,
        // but the item count below is still set.
        if (user != null) {
          user.setWishlistUpdatedAt(updatedAt);
          user.updateInstance(repo.context);
          repo.updateLastUpdated(updatedAt);
        }
        // The count is set whether or not a User exists.
        repo.itemCount.setValue(response.getProductListCount());
        break;
      }
      default:
      {
        WishlistItemIdsResponse response = (WishlistItemIdsResponse) o;
        List list = response.getItemIds();
        if (list == null) {
          list = new ArrayList<>();
        }
        com.fsn.nds.app.modules.wishlist.v2.repository.WishlistRepository repo =
            (com.fsn.nds.app.modules.wishlist.v2.repository.WishlistRepository) local;
        WishlistManager.getInstance(repo.context).sync(repo.context, list);
        repo.setLastUpdateTime(updatedAt);
        // The v2 path records the time through setLastUpdateTime and does not touch User.
        repo.wishlistCount.setValue(response.getItemIdsCount());
        break;
      }
    }
  }

  /**
   * A failed sync changes nothing locally.
   */
  @Override
  public final void onError(ApiError error) {
    // no op.
  }
}
