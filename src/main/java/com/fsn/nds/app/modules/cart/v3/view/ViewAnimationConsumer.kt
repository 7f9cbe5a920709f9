package com.fsn.nds.app.modules.cart.v3.view

import io.reactivex.functions.Consumer

/**
 * Slides the holder's view out (show false) or back in (show true) on each item. Sliding out runs
 * the holder's endRunnable once the view is gone; sliding in runs its startRunnable first. An
 * animation already heading the same way is left alone.
 */
class ViewAnimationConsumer(
    val holder: ViewAnimationHolder,
    val show: Boolean,
) : Consumer<Any?> {

    override fun accept(item: Any?) {
        val state = if (show) STATE_SHOWN else STATE_HIDDEN
        if (holder.state == state) {
            return
        }
        holder.animator?.cancel()
        holder.state = state
        val view = holder.view
        holder.animator = if (show) {
            view.animate().translationY(0f)
                .withStartAction(ViewCallbackRunner(holder, 0))
                .setListener(AnimatorResetListener(holder))
        } else {
            view.animate().translationY(view.height.toFloat())
                .withEndAction(ViewCallbackRunner(holder, 1))
                .setListener(AnimatorClearListener(holder))
        }
    }

    companion object {
        const val STATE_HIDDEN = 0
        const val STATE_SHOWN = 1
    }
}
