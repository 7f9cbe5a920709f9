/*
 * Handles a successful add-to-cart request for a ProductActionFragment. The cart response is
 * handed to the fragment first, then an add-to-cart analytics event is sent using the fragment's
 * current page, previous page state, page info, category and tag. Loading and failure handling
 * come from LoadingCallback, which receives the activity and error message.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.CartResponse;

public final class CartAddCallback extends LoadingCallback {
    public final  Product                product;
    public final  ProductActionFragment fragment;

    public CartAddCallback(final ProductActionFragment fragment, final FragmentActivity activity, final String errorMessage,
                    final Product product, final String eventName) {
        super(activity, errorMessage);
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is assumed to be a CartResponse.
        CartResponse response = (CartResponse) result;
        fragment.onCartResponse(response, product);
        // Tracking runs after onCartResponse, so it reads fragment state that the response has
        // already updated.
        EventTracker.trackAddToCartRetina(fragment.getContext(), product, (EventTracker.PageType) fragment.getCurrentPage(),
                                          (PageTrackingData.PageState) fragment.getPreviousPageMeta(), fragment.getPageInfo(),
                                          fragment.getCategoryId(), fragment.getPageTag());
    }
}
