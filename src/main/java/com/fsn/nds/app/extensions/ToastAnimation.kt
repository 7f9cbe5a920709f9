/*
 * This is the second stage of the toast animation. When onAnimate runs, it moves view's
 * translationY back toward startTranslationY (0) over duration, after startDelay. The animator
 * argument it receives is ignored.
 */
package com.fsn.nds.app.extensions

import android.animation.ObjectAnimator
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.home.AnimatorActionHandler
import com.fsn.nds.app.utils.AnimatorCallback

class ToastAnimation(
    val view: View,
    val translationY: Int,
    val duration: Long,
    val startDelay: Long
) : AnimatorCallback {

    val startTranslationY = 0

    override fun onAnimate(animator: ObjectAnimator) {
        AppUtils.animateProperty(
            view, "translationY", translationY, startTranslationY, duration, startDelay,
            AnimatorActionHandler(view, 4)
        )
    }

}
