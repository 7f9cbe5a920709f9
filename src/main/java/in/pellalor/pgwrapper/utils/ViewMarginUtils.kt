/*
 * Sets a view group's top margin from a dimension resource.
 */
package `in`.pellalor.pgwrapper.utils

import android.view.ViewGroup

object ViewMarginUtils {
    /**
     * Does nothing when the layout params are not margin params. Reassigning the params makes the
     * view request a new layout.
     */
    fun setTopMarginFromDimen(resId: Int, target: ViewGroup) {
        (target.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
            params.topMargin = target.resources.getDimension(resId).toInt()
        }?.let { target.layoutParams = it }
    }
}
