/*
 * Handles the result of one wishlist page request and publishes it through the repository's
 * LiveData. It sets a loading state for the page, the page's own products, and one widget that
 * builds up across pages. Page 1, or any page when no widget exists yet, starts a new widget;
 * later pages append to the current one. It writes with setValue, which LiveData allows only on
 * the main thread.
 */
package com.fsn.nds.app.modules.cart.v3.repository.implementation;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.NamedProductList;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.WishlistProductListResponse;

import java.util.ArrayList;
import java.util.List;

public final class WidgetPageCallback extends ApiCallback<WishlistProductListResponse> {

    public final long page;
    public final WidgetRepository repository;

    public WidgetPageCallback(WidgetRepository repository, long page) {
        super();
        this.repository = repository;
        this.page = page;
    }

    @Override
    public final void onError(ApiError error) {
        // Code 1006 replaces the widget with a titled one whose products are not set here; the
        // failure state is published after it.
        if (error.getCode() == 1006) {

            NamedProductList wishListTitle = new NamedProductList() {

                @Override
                public final boolean expandedByDefault() {
                    return false;
                }

                @Override
                public final int getIcon() {
                    return R.drawable.ic_heart_filled_pink;
                }
            };

            wishListTitle.setTitle("Add items from Wishlist");
            repository.widgetList.setValue(wishListTitle);
        }

        // Every error, 1006 or not, marks this page LOADING_FAILED with the error attached.
        repository.loadingStates.setValue(Pair.create(page, LoadingState.LOADING_FAILED.withError(error)));
    }

    @Override
    public final void onSuccess(WishlistProductListResponse response) {
        List products = response.getProducts();
        if (products == null)
            products = new ArrayList<>();

        repository.loadingStates.setValue(Pair.create(page, LoadingState.LOADING_COMPLETE));
        repository.pageProducts.setValue(Pair.create(page, products)); // update page products value

        MutableLiveData<NamedProductList> widgetList = repository.widgetList;
        NamedProductList widget = widgetList.getValue();

        // Example: page 1 returns 10 products, giving a widget of 10; page 2 with 10 more appends
        // in place to reach 20. A page above 1 arriving with no widget yet starts fresh with only
        // its own items.
        if (page != 1L && widget != null) {
            ArrayList products2 = widget.getProducts();
            products2.addAll(products);
            widget.setProducts(products2);
        } else {
            // Reset Widget
            widget = new NamedProductList() {

                @Override
                public final boolean expandedByDefault() {
                    return false;
                }

                @Override
                public final int getIcon() {
                    return R.drawable.ic_heart_filled_pink;
                }
            };
            widget.setTitle("Add items from Wishlist");
            widget.setProducts((ArrayList) products);
        }
        widget.getProducts().size();

        // setValue runs even when the same object was changed in place, so observers still see the
        // appended products.
        widgetList.setValue(widget);
    }
}
