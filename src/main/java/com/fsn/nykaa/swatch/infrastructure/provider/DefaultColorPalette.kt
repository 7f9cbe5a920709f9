/*
 * Supplies palette colors resolved through the theme attributes of the given Context.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import android.content.Context
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.ColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.ThemeAttributes

class DefaultColorPalette(
    val context: Context
) : ColorPalette {
    /**
     * Looked up anew on every read and never cached, so each access resolves the attribute again.
     */
    val textSecondary: Int
        get() = ThemeAttributes.getColorFromAttribute(
        context,
        SwatchResources.AttrResources.colorTextSecondary
    )
}
