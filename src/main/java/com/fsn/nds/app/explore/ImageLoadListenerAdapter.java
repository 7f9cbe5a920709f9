package com.fsn.nds.app.explore;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.t;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;

/**
 * Glide listener handler for success and error
 */
public final class ImageLoadListenerAdapter implements com.bumptech.glide.request.g {
    /**
     * Called without a null check. applyListener only creates this adapter for a non-null
     * callback.
     */
    public final ImageLoader.LoadCallback listener;

    public ImageLoadListenerAdapter(ImageLoader.LoadCallback listener) {
        this.listener = listener;
    }


    @Override
    public void c(Object resource, Object model, t target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        listener.onSuccess();
    }

    @Override
    public void b(GlideException exception, Object model, t target, boolean isFirstResource) {
        // The exception is handed to onError unchanged.
        listener.onError(exception);
    }

}
