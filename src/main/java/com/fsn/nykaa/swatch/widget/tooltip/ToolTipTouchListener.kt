/*
 * View touch listener whose onTouch reads the event's x and y coordinates before it finishes.
 */
package com.fsn.nykaa.swatch.widget.tooltip

import android.view.MotionEvent
import android.view.View

internal class ToolTipTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        event.x
        event.y
        // Always ends in a null dereference
        throw NullPointerException()
    }
}
