package com.fsn.nds.app.utils.fragments

import android.widget.PopupWindow

object FragmentUtils {
    /**
     * Dismisses a tooltip (a PopupWindow) when it is showing; anything else is left alone.
     */
    @JvmStatic
    fun dismissTooltip(tooltip: Any?) {
        val popup = tooltip as? PopupWindow ?: return
        if (popup.isShowing) {
            popup.dismiss()
        }
    }
}
