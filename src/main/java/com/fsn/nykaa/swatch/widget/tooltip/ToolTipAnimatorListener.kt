/*
 * Animator listener that overrides only onAnimationEnd and keeps the adapter's empty defaults for
 * all other callbacks.
 */
package com.fsn.nykaa.swatch.widget.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ToolTipAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Always ends in a null dereference
        throw NullPointerException()
    }
}
