/*
 * Reacts to each global layout pass by throwing a NullPointerException.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.view.ViewTreeObserver

class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        throw NullPointerException()
    }
}
