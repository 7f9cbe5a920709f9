/*
 * Runs one UI step when an animator fires, chosen by actionId: ids 0 to 3 need target to be a
 * HomeActivity, and any other id needs it to be a View.
 */
package com.fsn.nds.app.modules.home

import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.PageTrackable
import com.fsn.nds.app.utils.AnimatorCallback

/**
 * Runs the action selected by [actionId] on [target] for the given animator.
 */
class AnimatorActionHandler(
    val target: KeyEvent.Callback, val actionId: Int
) : AnimatorCallback {

    override fun onAnimate(animator: ObjectAnimator) {
        when (actionId) {
            // Shows the close control and hides the category items, and does nothing when there is
            // no category selector fragment.
            0 -> (target as HomeActivity).apply {
                categorySelectorFragment?.run {
                    setCloseVisible(true)
                    hideCategoryItems()
                }
            }
            1 -> (target as HomeActivity).apply {
                categorySelectorFragmentView!!.visibility = View.GONE
                AppUtils.setVisibilityForAll(View.VISIBLE, appBarLayout!!)
                animateBottomNav(bottomNavigationView!!, true, true)
                categorySelectorFragment?.setCloseVisible(false)
                // Plays this animator backwards once the selector view is hidden and the app bar
                // and bottom navigation are shown again.
                animator.reverse()
            }
            2 -> (target as HomeActivity).apply {
                homeNudge!!.visibility = View.GONE
                val previousPageMeta = getPreviousPageMeta() as PageTrackable.PageMeta<*, *>
                isHomeNudgePending = false
                isLoginNudgeHidden = true
            }
            3 -> (target as HomeActivity).apply {
                // Sets the same two flags as id 2, but leaves the nudge view visible.
                isHomeNudgePending = false
                isLoginNudgeHidden = true
            }
            else -> {
                target.apply { (this as View).visibility = View.GONE }
            }
        }
    }
}
