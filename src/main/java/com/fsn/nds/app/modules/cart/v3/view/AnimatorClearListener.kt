package com.fsn.nds.app.modules.cart.v3.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Detaches the animator from the holder once an animation finishes. */
class AnimatorClearListener(
    val holder: ViewAnimationHolder,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation is cleared
        // too.
        holder.animator = null
    }
}
