package com.fsn.nds.app.modules.pdp.fragments;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide listener for the image that is shared. showError marks a load the user asked for directly.
 */
public final class ProductImageLoadListener implements com.bumptech.glide.request.g {
    public final ProductDescriptionFragment fragment;
    public final boolean showError;

    @Override
    public final void b(GlideException glideException, Object obj, com.bumptech.glide.request.target.t target, boolean isFirstResource) {
        // The toast duration 0 is Toast.LENGTH_SHORT. When showError is false, failures are
        // silent.
        if (this.showError) {
            Toast.makeText(this.fragment.getContext(), "Something went wrong, Please try again", 0).show();
        }
    }

    @Override
    public final void c(Object obj, Object obj2, com.bumptech.glide.request.target.t target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // The bitmap is cached even when showError is false, so a later share can reuse it.
        // Sharing starts immediately only when showError is set.
        productDescriptionFragment.shareBitmap = bitmap;
        if (this.showError) {
            productDescriptionFragment.shareProduct();
        }
    }

    public ProductImageLoadListener(ProductDescriptionFragment productDescriptionFragment, boolean showError) {
        this.fragment = productDescriptionFragment;
        this.showError = showError;
    }
}
