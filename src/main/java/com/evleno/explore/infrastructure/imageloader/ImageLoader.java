/*
 * Declares how views get images: from a URL with a height and a no-op callback type, as a plain
 * URL load, as a scaled load with success and error callbacks, or from a drawable resource.
 */
package com.evleno.explore.infrastructure.imageloader;

import android.widget.ImageView;

import com.evleno.explore.view.holder.NoOpImageLoadCallback;

/**
 * Abstraction over the image loading library.
 */
public interface ImageLoader<I extends android.widget.ImageView> {
    interface ImageOptions {
    }

    /**
     * Scale modes accepted by loadScaled and loadResource.
     */
    enum ScaleType {
        CenterCrop,
        CenterInside
    }

    /**
     * Completion callback passed to loadScaled; onError carries the failure's exception.
     */
    interface LoadCallback {
        void onSuccess();

        void onError(Exception e);
    }

    void loadInto(ImageView view, String url, int height, NoOpImageLoadCallback imageCallback);

    void loadPlain(ImageView view, String url);

    void loadScaled(ImageView view, String mainImageUrl, ScaleType scaleType, LoadCallback loadCallback);

    /**
     * Load the resource in the given view.
     */
     void loadResource(ImageView view, int resourceId, ImageLoader.ScaleType scaleType);
}
