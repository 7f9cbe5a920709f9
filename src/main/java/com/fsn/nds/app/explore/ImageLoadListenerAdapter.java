/*
 * Bridges Glide's RequestListener to the library's LoadCallback: a ready resource calls onSuccess,
 * and a failed load calls onError with Glide's exception. Both handlers return false.
 */
package com.fsn.nds.app.explore;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;

/**
 * Glide listener handler for success and error
 */
public final class ImageLoadListenerAdapter implements RequestListener {
    public final ImageLoader.LoadCallback listener;

    public ImageLoadListenerAdapter(ImageLoader.LoadCallback listener) {
        this.listener = listener;
    }


    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        listener.onSuccess();
        // False lets Glide go on to set the resource on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        listener.onError(exception);
        // False also lets Glide show its error drawable, if one is set.
        return false;
    }

}
