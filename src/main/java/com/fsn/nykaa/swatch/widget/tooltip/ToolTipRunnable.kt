package com.fsn.nykaa.swatch.widget.tooltip

internal class ToolTipRunnable : Runnable {
    override fun run() {
        // Always ends in a null dereference
        throw NullPointerException()
    }
}
