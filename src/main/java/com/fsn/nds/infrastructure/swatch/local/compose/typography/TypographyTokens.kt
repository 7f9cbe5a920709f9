/*
 * Defines the design system's base text styles as fixed TextStyle values. Titles and the small
 * button style are bold, subtitles, body and label use the default weight, and the sizes run from
 * 12.sp to 20.sp. The letter-spacing values sit apart from the styles, so each style as defined
 * carries only its size and weight.
 */
package com.fsn.nds.infrastructure.swatch.local.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Base text styles of the design system, the same sizes and weights as the XML text styles of
 * the same names; Typography adds the letter spacing of each group.
 */
object TypographyTokens {
    val titleXSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val titleLarge = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val titleXLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)

    val subtitleSmall = TextStyle(fontSize = 14.sp)
    val subtitleMedium = TextStyle(fontSize = 16.sp)
    val subtitleLarge = TextStyle(fontSize = 18.sp)

    val bodyXSmall = TextStyle(fontSize = 12.sp)
    /**
     * bodyXSmall and bodySmall are equal styles, both 12.sp at the default weight, as are
     * bodyMedium and subtitleSmall at 14.sp.
     */
    val bodySmall = TextStyle(fontSize = 12.sp)
    val bodyMedium = TextStyle(fontSize = 14.sp)
    val bodyLarge = TextStyle(fontSize = 16.sp)

    val buttonSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val labelSmall = TextStyle(fontSize = 12.sp)

    val letterSpacing: TextUnit = 0.sp
    val bodyLetterSpacing: TextUnit = 0.sp
    val subtitleLetterSpacing: TextUnit = 0.sp
    val titleLetterSpacing: TextUnit = 0.sp
    /**
     * Only the button and label spacings are nonzero, at 0.5.sp; the other four stay 0.sp.
     */
    val buttonLetterSpacing: TextUnit = 0.5.sp
    val labelSmallLetterSpacing: TextUnit = 0.5.sp
    val labelMediumLetterSpacing: TextUnit = 0.5.sp
}
