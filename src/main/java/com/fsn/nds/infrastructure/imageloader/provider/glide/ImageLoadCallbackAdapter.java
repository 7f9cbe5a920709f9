/*
 * Adapts the payments module's ImageProviderCallback to ImageLoadCallback, so payment image loads
 * can reuse loadWithCallback. Each method forwards the same drawable unchanged, success to success
 * and failure to failure.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.Drawable;

import com.fsn.payments.infrastructure.imageprovider.ImageProviderCallback;

public final class ImageLoadCallbackAdapter implements ImageLoadCallback {

    public final ImageProviderCallback target;

    public ImageLoadCallbackAdapter(ImageProviderCallback imageProviderCallback) {
        this.target = imageProviderCallback;
    }

    @Override
    public final void onTargetImageLoadFailed(Drawable drawable) {
        target.onTargetImageLoadFailed(drawable);
    }

    @Override
    public final void onTargetImageLoadSuccess(Drawable drawable) {
        target.onTargetImageLoadSuccess(drawable);
    }
}
