package com.fsn.nds.app.utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     * Sets the top, start/end (both) and bottom margins of the view; -1 keeps that margin as it is.
     */
    @JvmStatic
    fun setMargins(view: View, top: Int, horizontal: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (top != -1) params.topMargin = top
        if (horizontal != -1) {
            params.marginStart = horizontal
            params.marginEnd = horizontal
        }
        if (bottom != -1) params.bottomMargin = bottom
        view.layoutParams = params
    }
}
