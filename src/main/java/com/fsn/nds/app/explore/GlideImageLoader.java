/*
 * Implements the explore library's ImageLoader with Glide. Each method starts a request with
 * Glide.with(imageView), picks a transformation, attaches a listener through applyListener when a
 * callback is given, and then calls into(imageView) to start the load. Only loadInto chooses
 * between an animated GIF request and a plain one, and only loadInto sets a placeholder.
 */
package com.fsn.nds.app.explore;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imageloader.ImageLoader.LoadCallback;
import com.evleno.explore.infrastructure.imageloader.ImageLoader.ScaleType;
import com.evleno.explore.view.holder.NoOpImageLoadCallback;

/**
 * Glide image loader implementation
 */
public final class GlideImageLoader implements ImageLoader<ImageView> {

    /**
     * Uses no transformation, so the picture is laid out only by the ImageView's own scale type.
     */
    @Override
    public void loadPlain(ImageView imageView, String url) {

        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.noTransformation())
                .into(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, int resId, ScaleType scaleType) {

        RequestBuilder requestBuilder = Glide.with(imageView)
                .load(resId);
        // Any scale type other than CenterCrop, including null, uses the shared fit-center options.
        if (scaleType == ScaleType.CenterCrop)
            requestBuilder = requestBuilder.apply(RequestOptions.centerCropTransform());
        else {
            // shared options instance, created on first use and shared with loadScaled
            requestBuilder = requestBuilder.apply(RequestOptions.fitCenterTransform());
        }

        requestBuilder.into(imageView);

    }

    @Override
    public void loadInto(
            final ImageView imageView,
            final String url,
            final int placeholder,
            final NoOpImageLoadCallback callback) {
        // The match is on ".gif" anywhere in the URL, so "a.gif?v=1" also loads as an animated
        // GIF. A null or empty URL takes the plain branch.
        if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
            RequestBuilder load = Glide.with(imageView)
                    .asGif()
                    .load(url)
                    .placeholder(placeholder);

            // GIFs are always centre-cropped, whatever the view's own scale type is.
            load = load.apply(RequestOptions.centerCropTransform());

            applyListener(load, callback);

            load.into(imageView);
        } else {
            RequestBuilder load = Glide.with(imageView)
                    .load(url)
                    .placeholder(placeholder);

            // Non-GIF images keep their own proportions, with no crop or fit applied here.
            load = load.apply(RequestOptions.noTransformation());

            applyListener(load, callback);

            load.into(imageView);
        }

    }

    @Override
    public void loadScaled(
            final ImageView imageView,
            final String imageUrl,
            final ScaleType scaleType,
            final LoadCallback callback) {

        RequestBuilder drawableRequestBuilder = Glide.with(imageView)
                .load(imageUrl);

        // Same rule as loadResource: only CenterCrop differs, and every other value uses the
        // shared fit-center options.
        if (scaleType == ScaleType.CenterCrop)
            drawableRequestBuilder = drawableRequestBuilder.apply(RequestOptions.centerCropTransform());
        else {
            drawableRequestBuilder = drawableRequestBuilder.apply(RequestOptions.fitCenterTransform());
        }

        // The listener is attached before into() so that it observes this load's result.
        applyListener(drawableRequestBuilder, callback);

        drawableRequestBuilder.into(imageView);

    }

    /**
     * A null callback leaves the request without a listener, so loads with no callback report
     * nothing back.
     */
    public static void applyListener(RequestBuilder requestBuilder, LoadCallback callback) {
        if (callback != null) {
            requestBuilder.listener(new ImageLoadListenerAdapter(callback));
        }
    }
}
