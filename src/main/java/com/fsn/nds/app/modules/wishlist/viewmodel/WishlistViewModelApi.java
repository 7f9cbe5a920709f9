/*
 * Contract for wishlist view models, so screens that get one through the provider work with either
 * implementation without knowing which one it is. It combines commands that start network or cache
 * work, checks that read remote config and return booleans or persona keys, and accessors for
 * LiveData streams that callers observe.
 */
package com.fsn.nds.app.modules.wishlist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;

import java.util.List;

public interface WishlistViewModelApi {
    void addToWishlist(String itemId);

    boolean isWishlistMenuVisible();

    void clearWishlistCache();

    boolean isProductWishlisted(int id);

    void validateItems(List items);

    String getSearchPersonaKey(SearchConfig config);

    boolean isWishlistEnabled(int sessionThreshold);

    void syncWishlist(int itemCount, long lastUpdateTime);

    void setItemCount(int count);

    void refreshWishlistData();

    boolean isWishlistIconShown();

    void postUpdateEvent(boolean wishlistEnabled);

    String getPlpPersonaKey(PlpConfig config);

    LiveData getLoadingState();

    void removeItem(long itemId);

    LiveData getWishlistItems();

    MutableLiveData getPendingItems();

    MutableLiveData getUpdateEvents();

    LiveData getSyncStatus();

    /**
     * Implementations may name these parameters differently; Java binds arguments by position, so
     * callers must follow the order the implementation uses.
     */
    void fetchPage(int pageIndex, String filter);

    LiveData getItemCount();

    LiveData getErrorLiveData();

    /**
     * Position decides meaning here too: the V2 implementation treats the first int as a page
     * number and the second as a page size.
     */
    void fetchFilteredWishlist(int pageLimit, int pageOffset, String filter);

    LiveData getWishlistStatus();

    MutableLiveData getEditableItems();

    LiveData getWishlistAlerts();

    boolean isSegmentEnabled(DynamicBestPriceConfig config, String param);

    LiveData getDisplayItems();
}
