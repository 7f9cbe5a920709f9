package com.fsn.payments.infrastructure.imageprovider;

import android.graphics.drawable.Drawable;

/** Receives the result of an image load that is not bound to a view. */
public interface ImageProviderCallback {
    void onTargetImageLoadFailed(Drawable drawable);

    void onTargetImageLoadSuccess(Drawable drawable);
}
