package com.fsn.nds.app.utils

import android.view.View
import android.view.ViewGroup

/**
 * Margin helpers in pixels. A view whose layout params carry no margins is left unchanged.
 */
object ViewMarginUtils {
    /** Sets the start, top and end margins; -1 keeps a margin as it is. */
    @JvmStatic
    fun updateMargins(view: View, start: Int, top: Int, end: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (start != -1) params.marginStart = start
        if (top != -1) params.topMargin = top
        if (end != -1) params.marginEnd = end
        view.layoutParams = params
    }

    /** Sets the start, top and bottom margins; -1 keeps a margin as it is. */
    @JvmStatic
    fun setMargins(view: View, start: Int, top: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (start != -1) params.marginStart = start
        if (top != -1) params.topMargin = top
        if (bottom != -1) params.bottomMargin = bottom
        view.layoutParams = params
    }

    @JvmStatic
    fun setStartMargin(margin: Float, view: View) = update(view) { it.marginStart = margin.toInt() }

    @JvmStatic
    fun setEndMargin(margin: Float, view: View) = update(view) { it.marginEnd = margin.toInt() }

    @JvmStatic
    fun setTopMargin(margin: Float, view: View) = update(view) { it.topMargin = margin.toInt() }

    @JvmStatic
    fun setBottomMargin(margin: Float, view: View) = update(view) { it.bottomMargin = margin.toInt() }

    private fun update(view: View, change: (ViewGroup.MarginLayoutParams) -> Unit) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        change(params)
        view.layoutParams = params
    }
}
