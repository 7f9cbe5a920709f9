/*
 * Runs after the v2 wishlist fragment asks the server to remove one product. A non-null success
 * response updates local state in a fixed order: WishlistManager and the product's flags, the
 * stored User count, then the fragment's view model and lastRequestTime. Analytics follow, then
 * the adapter list, empty state and paging. Last come a ProductBatchEvent on EventBus and, when
 * present, the price reveal helper.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.events.ProductBatchEvent;
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse;

import org.greenrobot.eventbus.EventBus;

public final class RemoveFromWishlistCallback extends LoadingCallback {
    /**
     * This same instance is removed from the adapter's items by equality and has its wishlist
     * flags changed in place.
     */
    public final Product product;
    public final boolean showErrorMessage;
    public final WishlistV2Fragment fragment;

    public RemoveFromWishlistCallback(WishlistV2Fragment fragment,
                               FragmentActivity activity, Product product, boolean showErrorMessage) {
        super(activity, "");
        this.fragment = fragment;
        this.product = product;
        this.showErrorMessage = showErrorMessage;
    }

    @Override
    public final void onSuccess(Object response) {
        WishlistMessageResponse wishListMessage = (WishlistMessageResponse) response;
        // A null response skips every local update, so the product stays in WishlistManager and
        // the list.
        if (wishListMessage != null) {
            WishlistManager manager = WishlistManager.getInstance(fragment.getContext());
            manager.remove(fragment.getContext(), product.getId());
            // The count comes from WishlistManager after the removal, not from the response. For
            // example, 5 stored ids become 4, and 4 is written to the product, User and view
            // model.
            int wishlistCount = manager.getList(fragment.getContext()).size();
            product.setAddedToWishList(false);
            product.setWishListCount(wishlistCount);
            User user = User.getInstance(fragment.getContext());
            user.setWishlistItemCount(wishlistCount);
            user.updateInstance(fragment.getContext());
            // Stamping lastRequestTime matters because the type 0 observer reloads the page only
            // for timestamps greater than lastRequestTime.
            fragment.lastRequestTime = System.currentTimeMillis();
            fragment.getWishlistViewModel().removeItem(fragment.lastRequestTime);
            fragment.getWishlistViewModel().setItemCount(wishlistCount);
            trackRemove(product);
            WishlistAdapter wishlistAdapter = (WishlistAdapter) fragment.adapter;
            // While binding is true the items list is left untouched, so the row remains even
            // though WishlistManager no longer holds the id.
            if (!wishlistAdapter.binding) {
                wishlistAdapter.items.indexOf(product);
                // List.remove(Object) removes the first element equal to product, if any.
                wishlistAdapter.items.remove(product);
                wishlistAdapter.notifyDataSetChanged();
            }
            WishlistManager.getInstance(fragment.getContext()).remove(fragment.getContext(), product.getId());
            if (((WishlistAdapter) fragment.adapter).getContentCount() == 0) {
                fragment.showError(new ApiError().setType(ErrorType.EmptyState));
            }
            // On the last page, the current page is fetched again with the previous key. For
            // example, a next key of 3 refetches page 2 with true. Otherwise remaining items are
            // validated only when the price drop view is enabled.
            if (fragment.lastPage) {
                fragment.fetchPage(((WishlistAdapter) fragment.adapter).getNextPageKey() - 1L, true);
            } else {
                if (fragment.isPriceDropViewEnabled()) {
                    fragment.getWishlistViewModel().validateItems(((WishlistAdapter) fragment.adapter).items);
                }
            }
            if (((WishlistAdapter) fragment.adapter).getContentCount() == 0) {
                fragment.showError(new ApiError().setType(ErrorType.EmptyState));
            }

            //Track for Mixpanel
            MixpanelEvents.trackRemoveFromWishlistForProduct(product,
                    EventTracker.PageType.WishList,
                    (PageTrackingData.PageState) fragment.getPreviousPageMeta(), -1);
            // Other EventBus subscribers learn of the removal through a ProductBatchEvent tagged
            // REMOVE_FROM_WISHLIST.
            EventBus.getDefault().post(new ProductBatchEvent<>(product, EventTracker.PageType.WishList, CartAction.REMOVE_FROM_WISHLIST));
            if (product.getPriceRevealData() != null) {
                // The price reveal view model is obtained on first need and cached on the
                // fragment; products without price reveal data never reach it.
                if (fragment.priceRevealHelper == null) {
                    WishlistViewModelProvider factory = new WishlistViewModelProvider();
                    fragment.priceRevealHelper = factory.getPriceRevealViewModel(fragment.requireActivity());
                }
                fragment.priceRevealHelper.onRemovedFromWishlist(product.getId());
            }
        }
    }

    /**
     * Records the removal as a product click on the wishlist page, using the product's position
     * pair from the fragment.
     */
    private void trackRemove(Product product) {
        RetinaPageInfo pageInfo = fragment.getPageInfo();
        EventTracker.trackProductClick(fragment.getContext(), product, "", fragment.getPositionPair(product), EventTracker.PageType.WishList, (PageTrackingData.PageState) fragment.getPreviousPageMeta(),
                pageInfo, null, null, null, null);
    }

    @Override
    public final void onError(ApiError error) {
        // Loading is dismissed whether or not the error message is shown.
        dismissLoading();
        // The snackbar is shown only when showErrorMessage is true.
        if (showErrorMessage) {
            fragment.showSnackbar(error.getMessage());
        }
    }
}
