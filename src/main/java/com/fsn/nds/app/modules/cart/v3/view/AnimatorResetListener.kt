package com.fsn.nds.app.modules.cart.v3.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Detaches the animator from the holder once an animation finishes. */
class AnimatorResetListener(
    val holder: ViewAnimationHolder,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Only the animator is cleared; state and both runnables keep their values.
        holder.animator = null
    }
}
