/*
 * Observer that handles six kinds of cart-screen updates, chosen by the kind passed at
 * construction, by driving CartFragment and its view models. Kinds 0 and 1 take one-shot Events
 * that trigger a cart reload or a message refresh. Kind 2 feeds loaded coupons into the cart, and
 * kind 3 opens a size selector for a fetched product. Kind 4 and the default kind map loading and
 * request states onto the host loading flag, the base view loader and error display. The value's
 * type must match the kind, or the cast throws.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;
import com.fsn.nds.app.modules.cart.v3.model.CartMessage;
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter;
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;

public final class CartObserver2 implements Observer {
    public final int kind;
    public final CartFragment cartFragment;

    @Override
    public final void onChanged(Object value) {
        Event event;
        switch (this.kind) {
            case 0:
                event = (Event) value;
                // Every such event clears the adapter's offer panel flag, even when its content
                // was already handled.
                if (cartFragment.binding.recyclerView.getAdapter() instanceof CartItemAdapter) {
                    ((CartItemAdapter) cartFragment.binding.recyclerView.getAdapter()).isOfferPanelOpen = false;
                }
                // The event's content is read before the pending fields are checked, so it is read
                // on every call. The cart reloads only when the content was unhandled and a
                // wishlist item or product mapper is pending.
                if ((event.getContentIfNotHandled() != null) && (cartFragment.pendingWishlistItem != null || cartFragment.pendingProductMapper != null)) {
                    cartFragment.cartViewModel.reloadCart();
                }
                return;
            case 1:
                event = (Event) value;
                // Content is read from event.copy(), not from the event itself, and only after the
                // resumed and view model checks pass. When all of them hold, the messages are
                // invalidated and the load time is marked as tracked.
                if (cartFragment.resumed && cartFragment.cartMessageViewModel != null && event.copy().getContentIfNotHandled() != null) {
                    cartFragment.cartMessageViewModel.invalidate();
                    cartFragment.isLoadTimeTracked = true;
                }
                return;
            case 2:
                Result result = (Result) value;
                if (result instanceof Result.Success) {
                    cartFragment.cartViewModel.updateCouponComponent((Coupons) ((Result.Success) result).getResult());
                    // Only a successful result updates coupons and clears isFirstLoad; other
                    // results are ignored.
                    if (cartFragment.isFirstLoad) {
                        cartFragment.isFirstLoad = false;
                    }
                }
                return;
            case 3:
                ProductWithRelatedResponse productWithRelatedResponse = (ProductWithRelatedResponse) value;
                if (productWithRelatedResponse.getProduct() != null) {
                    // A response without a product opens nothing. Otherwise a flag on the product
                    // view model picks the newer or the older size sheet, and either one is shown
                    // on the parent fragment manager for the Cart page type.
                    if (cartFragment.productViewModel.isSizeSelectorBottomSheetNewUI()) {
                        // The previous page meta is cast to PageState, so it must be one here.
                        com.fsn.nds.app.modules.pdp.dialogs.v3.SelectSizeBottomSheet.SizeBottomSheetFactory.INSTANCE.newInstance(productWithRelatedResponse.getProduct(), true, EventTracker.PageType.Cart, (PageTrackingData.PageState) cartFragment.getPreviousPageMeta(), false, false, false).show(cartFragment.getParentFragmentManager(), null);
                        return;
                    }
                    SelectSizeBottomSheet.SelectSizeBottomSheetFactory.INSTANCE.create(productWithRelatedResponse.getProduct(), true, EventTracker.PageType.Cart, (PageTrackingData.PageState) cartFragment.getPreviousPageMeta(), "", false, false, false).show(cartFragment.getParentFragmentManager(), null);
                    return;
                }
                return;
            case 4:
                LoadingState  loadingState = (LoadingState) value;
                if (loadingState != null) {
                    // LOADING passes false to setHostLoading and shows the base view loader;
                    // LOADING_COMPLETE and LOADING_FAILED pass true and call onComplete.
                    if (loadingState == LoadingState.LOADING) {
                        cartFragment.setHostLoading(false);
                        cartFragment.baseView.showLoader();
                        return;
                    } else if (loadingState == LoadingState.LOADING_COMPLETE) {
                        cartFragment.setHostLoading(true);
                        cartFragment.onComplete();
                        return;
                    } else if (loadingState == LoadingState.LOADING_FAILED) {
                        ApiError error = loadingState.getError();
                        // On failure, onComplete runs before setHostLoading, the reverse of the
                        // order in the completion branch.
                        cartFragment.onComplete();
                        cartFragment.setHostLoading(true);
                        // Loading ends either way; only a failure with an ApiError shows it.
                        if (error != null) {
                            cartFragment.showFallbackError(error);
                        }
                        return;
                    } else {
                        // Any other state, like a null value, changes nothing.
                        return;
                    }
                }
                return;
            default:
                State state = (State) value;
                // Same loader handling as kind 4, but driven by State; an Error's exception is
                // wrapped in an ApiError for display.
                if (state instanceof State.Loading) {
                    cartFragment.setHostLoading(false);
                    cartFragment.baseView.showLoader();
                    return;
                } else if (state instanceof State.Error) {
                    cartFragment.setHostLoading(true);
                    cartFragment.onComplete();
                    cartFragment.showFallbackError(new ApiError(((State.Error) state).getException()));
                    return;
                } else {
                    // Any state that is neither Loading nor Error is treated as a State.Result
                    // holding a SimpleMessageResponse; a different type fails at the cast.
                    cartFragment.setHostLoading(true);
                    cartFragment.onComplete();
                    String message = ((SimpleMessageResponse) ((State.Result) state).getResult()).getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // A non-empty message is forwarded as a CartMessage built with the literal
                        // 3; a null or empty message shows nothing.
                        cartFragment.forwardCartError(new CartMessage(message, null, null, 3));
                        return;
                    }
                    return;
                }
        }
    }

    public CartObserver2(final CartFragment cartFragment, final int kind) {
        this.kind = kind;
        this.cartFragment = cartFragment;
    }
}
