/*
 * Relays image load results to a PlpImageAdapter. Success invokes its loadedCallback with true if
 * one is set, and failure does nothing.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.graphics.drawable.Drawable
import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageLoadCallback

class PlpImageLoadListener(
    private val adapter: PlpImageAdapter,
) : ImageLoadCallback {
    override fun onTargetImageLoadSuccess(resource: Drawable) {
        adapter.loadedCallback?.invoke(true)
    }

    override fun onTargetImageLoadFailed(errorDrawable: Drawable?) {
    }
}
