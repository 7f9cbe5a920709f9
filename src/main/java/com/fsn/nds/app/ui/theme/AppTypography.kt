/*
 * Text styles built on one font family. The family has three weights, regular, medium and
 * semibold, and each style picks one of them. Most styles set a colour from AppColors or a
 * literal. Those that leave the colour unset take it from the surrounding text colour when they
 * are used.
 */
package com.fsn.nds.app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.fsn.nds.R

object AppTypography {
    /**
     * Maps weights to font files. W400, W500 and W600 are the same as Normal, Medium and SemiBold,
     * so every style below resolves to one of these three files.
     */
    private val family = FontFamily(
        Font(R.font.inter_regular_ttf, FontWeight.Normal),
        Font(R.font.inter_medium_ttf, FontWeight.Medium),
        Font(R.font.inter_semibold_ttf, FontWeight.SemiBold)
    )

    /**
     * Sets no colour, so the text colour comes from where the style is applied.
     */
    val titleMedium = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 16.sp, lineHeight = 24.sp)

    val headlineMedium = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 24.sp, lineHeight = 28.sp, color = AppColors.primary)

    val bodyLarge = TextStyle(fontFamily = family, fontWeight = FontWeight.W400, fontSize = 14.sp, lineHeight = 20.sp, color = AppColors.primary)

    val bodySmall = TextStyle(fontFamily = family, fontWeight = FontWeight.W400, fontSize = 12.sp, lineHeight = 16.sp, color = AppColors.primary)

    /**
     * Uses the translucent divider colour instead of primary, so captions appear lighter than body
     * text.
     */
    val caption = TextStyle(fontFamily = family, fontWeight = FontWeight.W400, fontSize = 10.sp, lineHeight = 12.sp, letterSpacing = 0.1.sp, color = AppColors.divider)

    /**
     * The colour literal has the same value as AppColors.background. Centre alignment here only
     * takes effect when the text is wider than its content.
     */
    val labelLarge = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 14.sp, lineHeight = 20.sp, letterSpacing = 0.1.sp, color = Color(0xFF001325), textAlign = TextAlign.Center)

    val labelSmall = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 10.sp, lineHeight = 12.sp, letterSpacing = 0.9.sp, color = AppColors.primary)

    val subtitle = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp, color = AppColors.primary)

    val bodyMedium = TextStyle(fontFamily = family, fontWeight = FontWeight.W500, fontSize = 12.sp, lineHeight = 16.sp, color = AppColors.divider)

    val headlineSmall = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 20.sp, lineHeight = 24.sp, color = AppColors.primary)

    val labelMedium = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.1.sp, color = AppColors.primary, textAlign = TextAlign.Center)

    /**
     * Solid black, not one of the navy theme colours.
     */
    val titleSmall = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF000000))

    /**
     * Medium weight and no colour. It maps to the inter_medium font.
     */
    val subtitleMedium = TextStyle(fontFamily = family, fontWeight = FontWeight.W500, fontSize = 16.sp, lineHeight = 24.sp)

    /**
     * White and centred, meant for text drawn on a filled button.
     */
    val buttonText = TextStyle(fontFamily = family, fontWeight = FontWeight.W600, fontSize = 16.sp, lineHeight = 24.sp, letterSpacing = 0.1.sp, color = Color(0xFFFFFFFF), textAlign = TextAlign.Center)
}
