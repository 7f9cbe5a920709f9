/*
 * Waits until the product title has been laid out with a non-zero height, then stops listening and
 * binds the product's media.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.ViewTreeObserver;

import com.fsn.nds.app.objects.Product;

public final class ProductTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductDescriptionFragment fragment;
    public final Product product;

    @Override
    public final void onGlobalLayout() {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // Global layout can fire before the title is measured. A zero height means waiting for the
        // next pass.
        if (productDescriptionFragment.txtProductTitle.getHeight() > 0) {
            // Removing itself first makes bindProductMedia run once per registration, even if more
            // layout passes follow.
            productDescriptionFragment.txtProductTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            productDescriptionFragment.bindProductMedia(this.product);
        }
    }

    public ProductTitleLayoutListener(ProductDescriptionFragment productDescriptionFragment, Product product) {
        this.fragment = productDescriptionFragment;
        this.product = product;
    }
}
