/*
 * Lazily builds a GlideImageLoader on the first getImageLoader call and returns that cached
 * instance afterwards; @JvmStatic exposes it as a static method to Java callers.
 */
package com.fsn.nds.infrastructure.imageloader

import android.widget.ImageView
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

object ImageLoaderHolder {
    private var instance: GlideImageLoader? = null
    @JvmStatic
    fun getImageLoader(): GlideImageLoader {
        var loader = instance
        if (loader == null) {
            loader = GlideImageLoader()
            instance = loader
        }
        return loader
    }

    interface ImageLoaderMarker {
    }

}
