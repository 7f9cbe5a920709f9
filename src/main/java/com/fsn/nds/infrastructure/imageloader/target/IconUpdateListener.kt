package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieDrawable
import com.fsn.nds.infrastructure.imageloader.target.IconLoadCallbacks.DrawableLoadCallback

/**
 * Listens to one layer of a state icon. Kind 0 is a Lottie layer, which starts playing once loaded;
 * kind 1 is an image layer.
 */
class IconUpdateListener(
    private val callback: DrawableLoadCallback?,
    private val stateDrawable: AnimatedStateListDrawable,
    private val kind: Int
) {
    fun onIconLoaded(resource: Drawable) {
        if (kind == 0 && resource is LottieDrawable) {
            resource.playAnimation()
        }
        stateDrawable.invalidateSelf()
        callback?.onDrawableLoaded(stateDrawable)
    }
}
