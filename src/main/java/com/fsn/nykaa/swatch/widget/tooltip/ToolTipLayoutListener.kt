package com.fsn.nykaa.swatch.widget.tooltip

import android.view.ViewTreeObserver

internal class ToolTipLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Always ends in a null dereference
        throw NullPointerException()
    }
}
