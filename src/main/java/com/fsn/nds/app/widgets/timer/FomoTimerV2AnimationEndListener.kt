/*
 * Animation listener that, once the animation ends, hides the given FomoTimerV2 with GONE and then
 * passes the stored completion time to the view's completion callback, if one is set.
 */
package com.fsn.nds.app.widgets.timer

import android.view.View
import android.view.animation.Animation

class FomoTimerV2AnimationEndListener(private val view: FomoTimerV2,
                                      private val completionTime: Long) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
        view.onCompletionListener?.invoke(completionTime)
    }

    override fun onAnimationStart(animation: Animation) {}
}
