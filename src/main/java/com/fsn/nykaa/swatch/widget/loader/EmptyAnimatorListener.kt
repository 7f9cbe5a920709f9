/*
 * Gives code an Animator listener it can attach without reacting to events. Since Kotlin classes
 * are final by default, it cannot be subclassed to handle only one event.
 */
package com.fsn.nykaa.swatch.widget.loader

import android.animation.Animator

// Animator listener that ignores every callback.
internal class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
