/*
 * Reads values from the context's current theme by attribute resource id, returning either a color
 * int or a string.
 */
package com.fsn.nykaa.swatch.infrastructure.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeAttributes {
    @ColorInt
    @JvmStatic
    fun getColorFromAttribute(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        // Passing true resolves references, so an attribute that points at a color resource leaves
        // the final color in data rather than the reference id.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }
    @JvmStatic
    fun getStringFromAttribute(context: Context, @AttrRes attr: Int): String {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // If the resolved value carries no string, string is null, and Kotlin's nullable toString
        // returns the text null.
        return typedValue.string.toString()
    }
}
