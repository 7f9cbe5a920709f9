/*
 * Adapts Glide's RequestListener to a LoadCallback: each finished request reports success or
 * failure to the callback. Every method returns false, so Glide still sets the image or error
 * drawable on the target itself. The index chosen by GlideLoader decides which type the loaded
 * resource is cast to.
 */
package com.evleno.ndn_sdk.imageloader.client;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class RequestCallback implements RequestListener {

    /**
     * Must not be null, since each outcome calls it.
     */
    public final LoadCallback callback;

    /**
     * Values 0 and 2 mark GIF requests; 1, 3 and any other value mark bitmap requests.
     */
    public final int index;

    public RequestCallback(LoadCallback model, int index) {
        this.callback = model;
        this.index = index;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        // A resource of the other type throws ClassCastException inside the listener.
        // false lets Glide set the resource on the target.
        switch (index) {
            case 0:
                onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
                return false;
            case 1:
                onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                return false;
            case 2:
                onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
                return false;
            default:
                onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                return false;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // Each index reports the same onFailure, so the switch only mirrors the one in
        // onResourceReady.
        switch (index) {
            case 0:
                callback.onFailure();
                break;
            case 1:
                callback.onFailure();
                break;
            case 2:
                callback.onFailure();
                break;
            default:
                callback.onFailure();
        }
        // false lets Glide show the error drawable.
        return false;
    }

    /**
     * Reports success only; the resource and the other arguments are not read.
     */
    public void onGifReady(GifDrawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        callback.onSuccess();
    }

    /**
     * onResourceReady ignores this return value and returns its own false.
     */
    public boolean onBitmapReady(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        callback.onSuccess();
        return false;
    }


}
