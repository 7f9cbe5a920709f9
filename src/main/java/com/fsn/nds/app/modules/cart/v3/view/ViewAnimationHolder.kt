/*
 * Mutable per-view record of a running ViewPropertyAnimator, a state code that starts idle, and
 * optional start and end Runnables; the animator listeners set animator back to null when an
 * animation ends.
 */
package com.fsn.nds.app.modules.cart.v3.view

import android.view.View
import android.view.ViewPropertyAnimator

class ViewAnimationHolder(target: View) {
    val view: View = target
    var animator: ViewPropertyAnimator? = null
    var state: Int = VIEW_STATE_IDLE
    var startRunnable: Runnable? = null
    var endRunnable: Runnable? = null

    companion object {
        const val VIEW_STATE_IDLE = 2
    }
}
