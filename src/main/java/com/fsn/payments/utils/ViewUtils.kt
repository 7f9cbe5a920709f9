/*
 * Restyles views from resource IDs: a right-side compound drawable with optional padding, a top
 * margin, and a text appearance with a colour resolved from the theme.
 */
package com.fsn.payments.utils

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView

fun setDrawableWithPadding(textView: AppCompatTextView, @DimenRes paddingRes: Int?, drawable: Drawable?) {
    val context = textView.context

    // A null paddingRes leaves the existing drawable padding untouched, and the dimension is
    // truncated to whole pixels.
    paddingRes?.let {
        val left = it
        textView.compoundDrawablePadding = context.resources.getDimension(left).toInt()
    }

    // Only the right slot is set, and passing nulls clears any left, top and bottom drawables.
    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun setTopMargin(@DimenRes marginTop: Int, view: View) {
    // Views whose params are not margin params are left unchanged, and reassigning layoutParams
    // requests a new layout pass.
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    lp?.topMargin = view.resources.getDimension(marginTop).toInt()
    if (lp != null) {
        view.layoutParams = lp
    }
}

fun setTextStyleAndColor(textView: AppCompatTextView, @StyleRes styleRes: Int, @AttrRes colorAttr: Int) {
    textView.setTextAppearance(styleRes)

    // Resolve the colour attribute against the current theme
    val typeValue = TypedValue()
    val theme = textView.context.theme
    theme?.resolveAttribute(colorAttr, typeValue, true)

    textView.setTextColor(typeValue.data)
}
