/*
 * Glide request listener that forwards the outcome to a PlpImageLoadListener held as an
 * ImageLoadCallback. Failure is reported with a null drawable, success with the loaded Drawable.
 * Both methods return false, so Glide still hands the result or error drawable to the target
 * afterwards.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fsn.nds.app.modules.plp.adapter.PlpImageLoadListener;

public final class ImageRequestListener implements RequestListener {

    public final int type;
    public final ImageLoadCallback callback;

    @Override
    public final boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        // Both branches make the same call, so type does not change behaviour; 0 comes from
        // loadWithListener and 1 from loadInstrumented.
        int i = this.type;
        ImageLoadCallback callback = this.callback;
        switch (i) {
            case 0:
                callback.onTargetImageLoadFailed(null);
                return false;
            default:
                callback.onTargetImageLoadFailed(null);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource2, Object o, Target target, DataSource dataSource, boolean b) {
        ImageLoadCallback callback = this.callback;
        // The cast holds because every request using this listener loads the default Drawable
        // type.
        Drawable drawable = (Drawable) resource2;
        switch (this.type) {
            case 0:
                callback.onTargetImageLoadSuccess(drawable);
                return false;
            default:
                callback.onTargetImageLoadSuccess(drawable);
                return false;
        }
    }

    public ImageRequestListener(PlpImageLoadListener imageListener, int i) {
        this.type = i;
        this.callback = imageListener;
    }
}
