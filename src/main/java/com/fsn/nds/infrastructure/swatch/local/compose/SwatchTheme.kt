package com.fsn.nds.infrastructure.swatch.local.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.fsn.nds.infrastructure.swatch.local.compose.color.ColorPalette
import com.fsn.nds.infrastructure.swatch.local.compose.color.LocalColors
import com.fsn.nds.infrastructure.swatch.local.compose.typography.Typography
import com.fsn.nds.infrastructure.swatch.local.compose.typography.TypographyLocal

/**
 * The colors and text styles provided to the composition, or the defaults where none are.
 */
object SwatchTheme {
    val colors: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TypographyLocal.LocalTypography.current
}
