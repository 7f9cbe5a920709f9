/*
 * Animation listener that, once the animation ends, hides the given FomoTimer with GONE and then
 * passes the stored completion time to the timer's completion callback, if one is set.
 */
package com.fsn.nds.app.widgets.timer

import android.view.View
import android.view.animation.Animation

class FomoTimerAnimationEndListener(private val timer: FomoTimer,
                                    private val completionTime: Long) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        timer.visibility = View.GONE
        timer.onCompletionListener?.invoke(completionTime)
    }

    override fun onAnimationStart(animation: Animation) {}
}
