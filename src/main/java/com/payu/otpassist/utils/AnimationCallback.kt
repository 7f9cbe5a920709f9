package com.payu.otpassist.utils

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Restarts the loader drawable each time it ends, so the progress animation loops.
 */
class AnimationCallback(private val drawable: AnimatedVectorDrawableCompat) :
    Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(animatable: Drawable?) {
        drawable.start()
    }
}
