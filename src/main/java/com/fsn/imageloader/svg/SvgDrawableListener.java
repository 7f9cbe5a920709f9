/*
 * Sets the layer type of the view behind a Glide target from the outcome of a PictureDrawable
 * request: software rendering once the drawable is ready, no layer after a failure. Both callbacks
 * return false, so Glide still hands the result or the error to the target as usual.
 */
package com.fsn.imageloader.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

public final class SvgDrawableListener implements RequestListener<PictureDrawable> {

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes the target is an ImageViewTarget. Any other target throws
        // ClassCastException.
        ImageViewTarget<?> svgTarget = (ImageViewTarget<?>) target;
        // Drops any software layer set by an earlier successful load on the same view.
        svgTarget.getView().setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public final boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageViewTarget<?> svgTarget = (ImageViewTarget<?>) target;
        // Software rendering is set before the drawable reaches the view.
        svgTarget.getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
