/*
 * Observes LiveData events for a ProductActionFragment, with i choosing the handler: 0 handles
 * loading-state events, and any other value handles wishlist operation states. Each Event is read
 * through getContentIfNotHandled, so content already taken yields null. The wishlist branch reads
 * and clears the fragment's pending product, its productsById map and listSource, and always ends
 * by calling onStateChanged, even with a null state.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.events.ProductBatchEvent;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;

import java.util.HashMap;

public final class StateObserver implements Observer {
    public final int i;
    public final ProductActionFragment fragment;

    public StateObserver(final ProductActionFragment fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object objectEvent) {
        switch (i) {
            case 0: {
                Event loadingStateEvent = (Event) objectEvent;
                ProductActionFragment fragment = this.fragment;
                LoadingState loadingState = (LoadingState) loadingStateEvent.getContentIfNotHandled();
                // Only a failed load that carries an error is reported, and the state is reset
                // before the snackbar is shown.
                if (loadingState != null && loadingState == LoadingState.LOADING_FAILED) {
                    ApiError error = loadingState.getError();
                    if (error != null) {
                        loadingState.reset();
                        fragment.showFallbackError(error);
                    }
                }
                break;
            }
            default: {
                Event stateEvent = (Event) objectEvent;
                ProductActionFragment fragment = this.fragment;
                State state = (State) stateEvent.getContentIfNotHandled();
                HashMap productByProductIdMap = fragment.productsById;
                // A failed wishlist operation posts a sticky ADD_TO_WISHLIST batch event for the
                // pending product, then refreshes the fragment.
                if (state instanceof State.Error) {
                    if (fragment.product != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProductBatchEvent<>(fragment.product,
                                                                                (EventTracker.PageType) fragment.getCurrentPage(),
                                                                                CartAction.ADD_TO_WISHLIST));
                    }
                    fragment.onRefresh2();
                    // The error is shown only when add-to-bag is disabled and products are still
                    // pending; for example, with add-to-bag enabled no snackbar appears.
                    if (!fragment.isAddToBagEnabled()) {
                        if (!productByProductIdMap.isEmpty()) {
                            fragment.showFallbackError(new ApiError(((State.Error) state).getException()));
                        }
                    }
                    // The pending product and list source are cleared after a failure so the next
                    // operation starts fresh.
                    fragment.product = null;
                    fragment.listSource = null;
                } else if (state instanceof State.Result) {
                    // Track the wishlist add or remove
                    String productId = (String) ((State.Result) state).getResult();
                    // Prefers the pending product and otherwise looks up the returned id; for
                    // example, with no pending product and the id "p1" in the map, that entry is
                    // used.
                    Product product = fragment.product != null ? fragment.product : (Product) productByProductIdMap.get(productId);
                    if (product != null) {
                        fragment.product = null;
                    }
                    if (product != null) {
                        WishlistManager wishlistManager = WishlistManager.getInstance(fragment.getContext());
                        // The direction is taken from the wishlist after the operation: a parent
                        // id that is present is tracked as an add, and one that is absent as a
                        // removal.
                        if (wishlistManager.containsWishList(fragment.getContext(), product.getParentId())) {
                            product.setAddedToWishList(true);
                            fragment.trackWishlistAdd(product);
                        } else {
                            product.setAddedToWishList(false);
                            fragment.trackRemoveFromWishlist(product, CartAction.REMOVE_FROM_WISHLIST);
                        }
                    }
                    // The id is removed from the pending map even when no product was found for
                    // it.
                    productByProductIdMap.remove(productId);
                    fragment.listSource = null;
                }
                fragment.onStateChanged(state);
                break;
            }
        }
    }
}
