/*
 * Scroll view that stops claiming a move gesture when, since the last touch-down, the finger has
 * travelled farther sideways than up or down. This leaves horizontal drags to scrolling children
 * such as carousels. All other gestures go through the normal NestedScrollView interception.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CartQuickViewNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Touch-down position; each move is measured from here, not from the previous move.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - lastTouchX)
                val dy = abs(ev.y - lastTouchY)
                // Example: dx 30, dy 10 returns false; a tie such as dx 10, dy 10 falls through to
                // super, which may start a vertical scroll.
                if (dx > dy) {
                    // Mostly horizontal drag: leave it to the children instead of scrolling vertically
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
