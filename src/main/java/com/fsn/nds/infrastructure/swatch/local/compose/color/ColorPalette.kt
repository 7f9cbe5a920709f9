package com.fsn.nds.infrastructure.swatch.local.compose.color

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The design system's colors, the same values as the app's XML colors.
 */
@Immutable
data class ColorPalette(
    val primary: Color = Color(0xFFE80071),
    val textPrimary: Color = Color(0xFF212121),
    val textSecondary: Color = Color(0xFF757575),
    val divider: Color = Color(0xFFE0E0E0),
    val outline: Color = Color(0xFFBDBDBD),
    val cardBackground: Color = Color(0xFFFFFFFF),
)

fun defaultSwatchColors(): ColorPalette = ColorPalette()

val LocalColors = staticCompositionLocalOf { defaultSwatchColors() }
