/*
 * Handles the response to a next-page product list request. An error goes straight to the wrapped
 * callback. A success first hands the product list to the wrapped callback, then posts any fomo
 * tag for handling on the list view, and finally reports the same products to the fragment
 * together with the request time.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.modules.orders.DispatchRunnable;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.FomoTag;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

public final class NextPageProductListCallback extends ApiCallback {
    public final ProductListFragment fragment;
    public final ApiCallback wrappedCallback;
    /**
     * Captured by the creator and passed unchanged to onProductsLoaded with the products of the
     * response.
     */
    public final long requestTime;

    public NextPageProductListCallback(ProductListFragment productListFragment, FragmentApiCallback fragmentApiCallback, long requestTime) {
        this.fragment = productListFragment;
        this.wrappedCallback = fragmentApiCallback;
        this.requestTime = requestTime;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.wrappedCallback.onError(apiError);
    }

    @Override
    public final void onSuccess(Object response) {
        ProductListResponse productListResponse = (ProductListResponse) response;
        this.wrappedCallback.onSuccess(productListResponse.getProducts());
        FomoTag fomoTag = productListResponse.getFomoTag();
        ProductListFragment productListFragment = this.fragment;
        if (fomoTag != null) {
            // Posting to the RecyclerView queues the DispatchRunnable on the view's message queue
            // instead of running it inline. When there is no fomo tag, nothing is queued.
            productListFragment.rProductList.post(new DispatchRunnable(4, productListFragment, fomoTag));
        } else {
            productListFragment.getClass();
        }
        // Called in both branches, after the wrapped callback has already received the products.
        productListFragment.onProductsLoaded(this.requestTime, productListResponse.getProducts());
    }
}
