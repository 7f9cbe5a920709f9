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

    // The same palette as colors, for callers that read it as a function.
    @Composable
    @ReadOnlyComposable
    fun colors(): ColorPalette = LocalColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TypographyLocal.LocalTypography.current

    // The same styles as typography, for callers that read them as a function.
    @Composable
    @ReadOnlyComposable
    fun typography(): Typography = TypographyLocal.LocalTypography.current

    // SwatchTheme { ... }: the content reads the colors and styles above, whose providers default
    // to the Swatch values.
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        content()
    }
}
