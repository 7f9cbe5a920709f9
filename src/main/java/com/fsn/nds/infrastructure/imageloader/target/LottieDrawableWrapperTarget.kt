/*
 * Passes each loaded drawable to the wrapped DrawableWrapperCompat target, first setting Lottie
 * animations to repeat indefinitely; other drawables pass through untouched.
 */
package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import com.airbnb.lottie.LottieDrawable

class LottieDrawableWrapperTarget(
    target: DrawableWrapperCompat
) : DrawableWrapperTarget(target) {

    override fun setResource(resource: Drawable) {
        if (resource is LottieDrawable) {
            resource.repeatCount = LottieDrawable.INFINITE
        }
        super.setResource(resource)
    }
}
