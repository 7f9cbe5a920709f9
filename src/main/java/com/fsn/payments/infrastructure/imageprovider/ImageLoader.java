package com.fsn.payments.infrastructure.imageprovider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** The image loader the host app hands to the payment screens (see ImageProviderHolder). */
public interface ImageLoader<I extends ImageView> {

    void loadImage(I imageView, String url);

    void loadWithPlaceholder(I imageView, String url, int placeholder, int error);

    void loadWithPlaceholderDrawables(AppCompatImageView imageView, String url, Drawable placeholder, Drawable error);

    void loadWithPaymentCallback(Context context, String url, int placeholder, ImageProviderCallback imageProviderCallback);

    /** Loads url into the view; when it fails, fallbackUrl, with error shown when that fails too. */
    default void loadImageWithFallback(I imageView, String url, String fallbackUrl, Drawable error) {
        loadWithPaymentCallback(imageView.getContext(), url, 0, new ImageProviderCallback() {
            @Override
            public void onTargetImageLoadFailed(Drawable drawable) {
                if (imageView instanceof AppCompatImageView) {
                    loadWithPlaceholderDrawables((AppCompatImageView) imageView, fallbackUrl, error, error);
                    return;
                }
                imageView.setImageDrawable(error);
                loadWithPaymentCallback(imageView.getContext(), fallbackUrl, 0, new ImageProviderCallback() {
                    @Override
                    public void onTargetImageLoadFailed(Drawable fallbackDrawable) {
                        imageView.setImageDrawable(error);
                    }

                    @Override
                    public void onTargetImageLoadSuccess(Drawable fallbackDrawable) {
                        imageView.setImageDrawable(fallbackDrawable);
                    }
                });
            }

            @Override
            public void onTargetImageLoadSuccess(Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
