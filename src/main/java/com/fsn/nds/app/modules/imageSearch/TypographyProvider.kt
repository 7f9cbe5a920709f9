package com.fsn.nds.app.modules.imageSearch

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Maps each style and color slot of SearchErrorStyleProvider onto SwatchTheme. Nothing is cached,
 * so every call reads the theme in effect at that point.
 */
object TypographyProvider : SearchErrorStyleProvider{

    @Composable
    override fun titleStyle(): TextStyle {
        return SwatchTheme.typography().c
    }

    /**
     * Colors come back as raw Long values rather than Compose Color objects.
     */
    @Composable
    override fun borderColor(): Long {
        return SwatchTheme.colors().N
    }

    @Composable
    override fun subtitleStyle(): TextStyle {
        return SwatchTheme.typography().d
    }

    @Composable
    override fun messageColor(): Long {
        return SwatchTheme.colors().L
    }

    @Composable
    override fun buttonTextStyle(): TextStyle {
        return SwatchTheme.typography().o
    }

    @Composable
    override fun titleColor(): Long {
        return SwatchTheme.colors().K
    }

    @Composable
    override fun captionStyle(): TextStyle {
        return SwatchTheme.typography().n
    }

    @Composable
    override fun bodyStyle(): TextStyle {
        return SwatchTheme.typography().a
    }

    @Composable
    override fun buttonTextColor(): Long {
        return SwatchTheme.colors().a
    }

    @Composable
    override fun captionColor(): Long {
        return SwatchTheme.colors().g
    }

    @Composable
    override fun headlineStyle(): TextStyle {
        return SwatchTheme.typography().j
    }

    @Composable
    override fun headlineColor(): Long {
        return SwatchTheme.colors().C0
    }

    @Composable
    override fun messageStyle(): TextStyle {
        return SwatchTheme.typography().k
    }


}
