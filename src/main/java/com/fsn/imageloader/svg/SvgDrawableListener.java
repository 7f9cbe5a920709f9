package com.fsn.imageloader.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.m;

/**
 * Uses a software layer once an SVG drawable is ready, and resets the layer type to none when
 * loading fails.
 */
public final class SvgDrawableListener implements RequestListener<PictureDrawable> {

    @Override
    public final void onLoadFailed(GlideException exception, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The casts assume the target is an m whose b is an ImageView. Any other target throws
        // ClassCastException.
        m svgTarget = (m) target;
        ((ImageView) svgTarget.b).setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        m svgTarget = (m) target;
        ((ImageView) svgTarget.b).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
