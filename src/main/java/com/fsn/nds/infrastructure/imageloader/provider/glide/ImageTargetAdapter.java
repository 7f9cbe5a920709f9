package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.nds.infrastructure.imageloader.target.Target;

/**
 * Kind decides how target is cast. Kinds 0 and 1 treat it as a Target, and any other kind treats
 * it as an ImageLoadCallback.
 */
public final class ImageTargetAdapter extends com.bumptech.glide.request.target.e {

    public final int kind;
    public final Object target;

    @Override
    public final void s(Drawable drawable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onImageLoadCleared(drawable);
                return;
            case 1:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onImageLoadCleared(drawable);
                return;
            default:
                ((ImageLoadCallback) target).onTargetImageLoadFailed(drawable);
        }
    }

    @Override
    public final void v(Drawable drawable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onImageLoadFailed(drawable);
                return;
            case 1:
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target).onImageLoadFailed(drawable);
                return;
            default:
                ((ImageLoadCallback) target).onTargetImageLoadFailed(drawable);
        }
    }

    /**
     * GlideImageLoader uses kind 0 for SVG callbacks, 1 for Target loads and 2 for
     * ImageLoadCallback loads. A mismatched kind fails when the target is cast.
     */
    public ImageTargetAdapter(Object target, int kind) {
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
                PictureDrawable drawable = (PictureDrawable) res;
                ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onImageLoaded(drawable);
                return;
            case 1:
                Drawable drawable2 = (Drawable) res;
                switch (kind2) {
                    case 1:
                        ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onImageLoaded(drawable2);
                        return;
                    default:
                        ((ImageLoadCallback) target2).onTargetImageLoadSuccess(drawable2);
                        return;
                }
            default:
                Drawable drawable3 = (Drawable) res;
                switch (kind2) {
                    case 1:
                        ((com.fsn.nds.infrastructure.imageloader.target.Target) target2).onImageLoaded(drawable3);
                        return;
                    default:
                        ((ImageLoadCallback) target2).onTargetImageLoadSuccess(drawable3);
                        return;
                }
        }
    }

}
