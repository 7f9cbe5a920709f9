package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.Drawable

/**
 * Receives the result of ImageLoader.loadIntoTarget: the loaded drawable, or the placeholder when
 * the load is cleared, or the error drawable when it fails.
 */
interface Target<T : Drawable> {
    fun onResourceReady(resource: T)
    fun onLoadCleared(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
}
