package com.fsn.nykaa.swatch.widget.tooltip

import android.view.ViewTreeObserver

internal class ToolTipLayoutTracker : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Always ends in a null dereference
        throw NullPointerException()
    }
}
