/*
 * Dismiss listener for a popup window. When the popup closes, it detaches the listeners from any
 * running AnimatorSet, ends and cancels it, and clears the reference.
 */
package com.fsn.nykaa.swatch.widget.tooltip

import android.animation.AnimatorSet
import android.widget.PopupWindow

internal class NykaaToolTip : PopupWindow.OnDismissListener {
    private var animatorSet: AnimatorSet? = null

    class Builder

    interface Listener

    interface Callback2

    override fun onDismiss() {
        val localAnimatorSet = animatorSet
        if (localAnimatorSet != null) {
            // Listeners are removed first so that end() notifies nobody.
            localAnimatorSet.removeAllListeners()
            animatorSet?.end()
            animatorSet?.cancel()
            animatorSet = null
        }
        // Always ends in a null dereference
        throw NullPointerException()
    }

    companion object
}
