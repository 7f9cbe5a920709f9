/*
 * Supplies the text styles and colors that the image-search error UI asks for through
 * SearchErrorStyleProvider, reading each one from SwatchTheme. Each method is Composable and reads
 * the theme each time it is called, holding no state, so results follow the theme in effect where
 * the caller composes and can only be obtained inside a composition.
 */
package com.fsn.nds.app.modules.imageSearch

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

object TypographyProvider : SearchErrorStyleProvider{

    @Composable
    override fun titleStyle(): TextStyle {
        return SwatchTheme.typography().titleMedium
    }

    @Composable
    override fun borderColor(): Color {
        return SwatchTheme.colors().borderColor
    }

    @Composable
    override fun subtitleStyle(): TextStyle {
        return SwatchTheme.typography().subtitleMedium
    }

    @Composable
    override fun messageColor(): Color {
        return SwatchTheme.colors().textSecondary
    }

    @Composable
    override fun buttonTextStyle(): TextStyle {
        return SwatchTheme.typography().buttonMedium
    }

    @Composable
    override fun titleColor(): Color {
        return SwatchTheme.colors().textPrimary
    }

    @Composable
    override fun captionStyle(): TextStyle {
        return SwatchTheme.typography().caption
    }

    @Composable
    override fun bodyStyle(): TextStyle {
        return SwatchTheme.typography().bodyMedium
    }

    @Composable
    override fun buttonTextColor(): Color {
        return SwatchTheme.colors().buttonText
    }

    @Composable
    override fun captionColor(): Color {
        return SwatchTheme.colors().textTertiary
    }

    @Composable
    override fun headlineStyle(): TextStyle {
        // Headline uses the larger titleLarge while titleStyle uses titleMedium, keeping headlines
        // above titles in size.
        return SwatchTheme.typography().titleLarge
    }

    @Composable
    override fun headlineColor(): Color {
        // Shares textPrimary with titleColor, so headline and title differ only in style, not
        // color.
        return SwatchTheme.colors().textPrimary
    }

    @Composable
    override fun messageStyle(): TextStyle {
        // Uses bodySmall, one step below bodyStyle's bodyMedium.
        return SwatchTheme.typography().bodySmall
    }


}
