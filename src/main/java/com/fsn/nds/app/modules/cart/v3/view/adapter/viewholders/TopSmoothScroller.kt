/*
 * Smooth scroller for vertical lists that stops with the target item at the top edge and scrolls
 * at a fixed speed.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

private const val MILLISECONDS_PER_INCH = 1f

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    /**
     * Returns 1 millisecond per pixel whatever the screen density, so a 100 pixel scroll takes
     * about 100 milliseconds.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return  MILLISECONDS_PER_INCH
    }

}
