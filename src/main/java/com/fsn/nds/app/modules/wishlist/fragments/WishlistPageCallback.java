/*
 * Handles a network wishlist page for WishlistFragment. On success it stores the server's total
 * product count on the fragment and forwards the product list to the page listener. On error it
 * marks code 1006 as the empty state before passing the error to the base handler and the
 * listener.
 */
package com.fsn.nds.app.modules.wishlist.fragments;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.utils.ResultCallback;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback;
import com.fsn.nds.infrastructure.api.response.WishlistProductListResponse;

import java.util.List;

public final class WishlistPageCallback extends WeakApiCallback {

    public final WishlistFragment fragment;
    public final ApiCallback pageListener;

    public WishlistPageCallback(WishlistFragment fragment, ResultCallback cleanup, FragmentApiCallback pageListener) {
        super(cleanup);
        this.fragment = fragment;
        this.pageListener = pageListener;
    }


    @Override
    public final void onSuccess(Object result) {
        WishlistProductListResponse response = (WishlistProductListResponse) result;
        int page = WishlistFragment.initialPage;

        // Set before forwarding, so the total is already updated when the page listener runs.
        fragment.totalCount = response.getTotalProductCount();

        List products = response.getProducts();
        // A response with null products still updates the total but forwards nothing.
        if (products != null) {
            pageListener.onSuccess(products);
        }
    }

    @Override
    public final void onError(ApiError error) {
        if(error!=null){
            // Code 1006 becomes the empty state before both the base handler and the page listener
            // see the error.
            if(error.getCode()==1006){
                error.setType(ErrorType.EmptyState);
            }
        }
        super.onError(error);
        pageListener.onError(error);
    }
}
