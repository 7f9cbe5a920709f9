package com.fsn.nds.app.modules.cart.v3.view.activity

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.animation.Animation

/**
 * Slide-up of the cart's FOMO timer: a CONFIRM haptic when it starts, as FomoTimerHapticListener does
 * for the same animation of the FomoTimer widget.
 */
class CartTimerHapticListener(private val activity: CartActivity) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.binding.timerContainer.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }
}
