/*
 * Returns Glide's request manager for a context, cast to ImageRequestManager; the private
 * constructor blocks instantiation.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    public static ImageRequestManager getGlide(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    private GlideUtils() {
    }
}
