/*
 * Glide custom target that relays a request's outcome to one of two receiver types, picked by
 * kind: 0 and 1 treat target as the app's Target, and any other value treats it as an
 * ImageLoadCallback. Kind 0 comes from loadWithDimensions and expects a PictureDrawable, kind 1
 * from loadIntoTarget, and kind 2 from loadWithCallback.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.nds.infrastructure.imageloader.target.Target;

public final class ImageTargetAdapter extends com.bumptech.glide.request.target.CustomTarget {

    public final int kind;
    /**
     * Either a Target or an ImageLoadCallback; if it does not match kind, the first callback fails
     * with ClassCastException.
     */
    public final Object target;

    /**
     * Called when Glide clears the request; a Target gets the clear as is, but a callback receiver
     * hears it as a failure carrying the placeholder drawable.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onLoadCleared(drawable);
                return;
            case 1:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onLoadCleared(drawable);
                return;
            default:
                ((ImageLoadCallback) target).onTargetImageLoadFailed(drawable);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onLoadFailed(drawable);
                return;
            case 1:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onLoadFailed(drawable);
                return;
            default:
                ((ImageLoadCallback) target).onTargetImageLoadFailed(drawable);
        }
    }

    public ImageTargetAdapter(Object target, int kind) {
        // CustomTarget's no-arg constructor requests the original image size, so only an override
        // on the request limits decoding.
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object res, Transition transition) {
        Object target2 = this.target;
        int kind2 = this.kind;
        switch (kind2) {
            case 0:
                // Kind 0 requests are built with as(PictureDrawable.class), so this cast matches.
                PictureDrawable drawable = (PictureDrawable) res;
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onResourceReady(drawable);
                return;
            case 1:
                Drawable drawable2 = (Drawable) res;
                // Reached only with kind 1, so the inner switch always takes case 1.
                switch (kind2) {
                    case 1:
                        ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onResourceReady(drawable2);
                        return;
                    default:
                        ((ImageLoadCallback) target2).onTargetImageLoadSuccess(drawable2);
                        return;
                }
            default:
                Drawable drawable3 = (Drawable) res;
                // Kind is neither 0 nor 1 here, so the inner switch always takes default and
                // reports success to the callback.
                switch (kind2) {
                    case 1:
                        ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onResourceReady(drawable3);
                        return;
                    default:
                        ((ImageLoadCallback) target2).onTargetImageLoadSuccess(drawable3);
                        return;
                }
        }
    }

}
