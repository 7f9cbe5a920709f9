/*
 * An image-loader target that stores a loaded bitmap in a Compose MutableState, so composables
 * reading it recompose. A null bitmap, a failed load or a cleared load leaves the state unchanged.
 */
package com.fsn.nds.app.widgets.widget

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.fsn.nds.infrastructure.imageloader.target.Target

class ProductHighlightTarget(val state: MutableState<Bitmap?>) : Target<BitmapDrawable> {
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: BitmapDrawable) {
        resource.bitmap?.let {
            state.value = it
        }
    }

    override fun onLoadFailed(placeholder: Drawable?) {}

}
