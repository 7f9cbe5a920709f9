/*
 * Per-page image callback created by the slideshow adapter. It keeps the page position and the URL
 * as it was before any transform. It reports success or failure for that position to the holder's
 * player and writes a debug line under the image-loading tag; only the failure line includes the
 * URL.
 */
package com.evleno.explore.view.widget;

import android.util.Log;

import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class SlideImageLoadListener implements ImageLoader.LoadCallback {
    public final SlideViewHolder holder;
    public final int position;
    public final String imageUrl;

    public SlideImageLoadListener(SlideViewHolder slideViewHolder, int position, String imageUrl) {
        this.holder = slideViewHolder;
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onError(Exception exc) {
        ExploreSlideShowPlayer.onImageError(this.holder.player, this.position);
        Log.d("image-loading", "Image failed to load at " + this.position + " " + this.imageUrl);
    }

    @Override
    public final void onSuccess() {
        ExploreSlideShowPlayer.onImageLoaded(this.holder.player, this.position);
        Log.d("image-loading", "Image loaded at " + this.position);
    }
}
