package com.fsn.nds.app.explore;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.c;
import com.bumptech.glide.l;
import com.bumptech.glide.request.h;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imageloader.ImageLoader.LoadCallback;
import com.evleno.explore.infrastructure.imageloader.ImageLoader.ScaleType;
import com.evleno.explore.view.holder.NoOpImageLoadCallback;

/**
 * Glide image loader implementation
 */
public final class GlideImageLoader implements ImageLoader<ImageView> {

    @Override
    public void loadPlain(ImageView imageView, String url) {

        c.f(imageView)
                .i(url)
                .a(h.M())
                .P(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, int resId, ScaleType scaleType) {

        l requestBuilder = c.f(imageView)
                .h(resId);
        // Any scale type other than CenterCrop, including null, uses the shared h.B.
        if (scaleType == ScaleType.CenterCrop)
            requestBuilder = requestBuilder.a(h.L());
        else {
            // shared options instance, created on first use
            if (h.B == null) {
                // h.B is shared with loadScaled, so changing how it is built affects both methods.
                h.B = (h) ((h) new h().d()).b();
            }
            requestBuilder = requestBuilder.a(h.B);
        }

        requestBuilder.P(imageView);

    }

    @Override
    public void loadInto(
            final ImageView imageView,
            final String url,
            final int placeholder,
            final NoOpImageLoadCallback callback) {
        // The isEmpty check keeps a null url away from contains. The match is case-sensitive and
        // can occur anywhere in the url, so a query string holding ".gif" also takes this branch.
        if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
            l load = (l) c.f(imageView)
                    .e()
                    .V(url)
                    .l(placeholder);

            load = load.a(h.L());

            // Attaches nothing when callback is null.
            applyListener(load, callback);

            load.P(imageView);
        } else {
            l load = (l) c.f(imageView)
                    .i(url)
                    .l(placeholder);

            load = load.a(h.M());

            applyListener(load, callback);

            load.P(imageView);
        }

    }

    @Override
    public void loadScaled(
            final ImageView imageView,
            final String imageUrl,
            final ScaleType scaleType,
            final LoadCallback callback) {

        l drawableRequestBuilder = c.f(imageView)
                .i(imageUrl);

        // Same rule as loadResource: only CenterCrop differs, and every other value uses the
        // shared h.B.
        if (scaleType == ScaleType.CenterCrop)
            drawableRequestBuilder = drawableRequestBuilder.a(h.L());
        else {
            // shared options instance, created on first use
            if (h.B == null) {
                h.B = (h) ((h) new h().d()).b();
            }
            drawableRequestBuilder = drawableRequestBuilder.a(h.B);
        }

        applyListener(drawableRequestBuilder, callback);

        drawableRequestBuilder.P(imageView);

    }

    /**
     * A null callback leaves the request unchanged, so ImageLoadListenerAdapter never gets a null
     * listener.
     */
    public static void applyListener(l requestBuilder, LoadCallback callback) {
        if (callback != null) {
            requestBuilder.S(new ImageLoadListenerAdapter(callback));
        }
    }
}
