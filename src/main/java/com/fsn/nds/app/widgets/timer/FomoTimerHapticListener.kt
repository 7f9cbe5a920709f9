/*
 * Animation listener that plays a CONFIRM haptic on the given FomoTimer as the animation starts;
 * below Android R it does nothing, because that feedback constant only exists from API 30.
 */
package com.fsn.nds.app.widgets.timer

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.animation.Animation

class FomoTimerHapticListener(private val timer: FomoTimer) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            timer.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }
}
