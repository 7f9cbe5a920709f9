/*
 * Glide listener for the product image used when sharing. A loaded bitmap is kept on the fragment
 * as shareBitmap. When showError is set, sharing starts at once after a load, and a failed load
 * shows a short toast. Both callbacks return false, so Glide still delivers the result or error to
 * its target.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProductImageLoadListener implements RequestListener<Bitmap> {
    public final ProductDescriptionFragment fragment;
    /**
     * Also acts as the share trigger: it turns on the failure toast and starts sharing once the
     * bitmap arrives.
     */
    public final boolean showError;

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        if (this.showError) {
            Toast.makeText(this.fragment.getContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // The bitmap is stored even when showError is false. It stays on the fragment until
        // cleared, as a colour change does.
        productDescriptionFragment.shareBitmap = bitmap;
        if (this.showError) {
            productDescriptionFragment.shareProduct();
        }
        return false;
    }

    public ProductImageLoadListener(ProductDescriptionFragment productDescriptionFragment, boolean showError) {
        this.fragment = productDescriptionFragment;
        this.showError = showError;
    }
}
