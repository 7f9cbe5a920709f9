/*
 * Defines the fixed Compose text styles for the free sample UI, all built on one Inter font
 * family. Colors come from FreeSampleColors or from plain black and white, so a color change there
 * restyles every style that reads it. Each style sets its own size, weight and line height, and
 * none is derived from another.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.fsn.nds.R

/**
 * Typography system using Inter font family
 */
object FreeSampleTypography {

    /**
     * Maps each weight to a bundled font file. W400, W500 and W600 are Normal, Medium and
     * SemiBold, so every style below finds an exact face. Any other weight would make Compose fall
     * back to the nearest face registered here.
     */
    private val InterFontFamily = FontFamily(
        Font(R.font.inter_regular_ttf, FontWeight.Normal),
        Font(R.font.inter_medium_ttf, FontWeight.Medium),
        Font(R.font.inter_semibold_ttf, FontWeight.SemiBold)
    )

    val headline = TextStyle(
        color = Color.Black,
        fontSize = 14.sp, // 14px
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 20.sp // 20px
    )

    /**
     * Uses the same weight as headline but is two sp larger, with a 24 sp line height.
     */
    val subtitle = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp // 24px
    )

    /**
     * label and buttonText are the largest styles, at 20 and 24 sp, both in PrimaryText.
     */
    val label = TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp
    )

    val buttonText = TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 28.sp
    )

    val caption = TextStyle(
        color = FreeSampleColors.SecondaryText,
        fontSize = 12.sp, // 12px
        fontWeight = FontWeight.W500,
        fontFamily = InterFontFamily,
        lineHeight = 16.sp
    )

    /**
     * The -0.1 sp tracking sets these 14 sp letters slightly closer than the other secondary
     * styles.
     */
    val overline = TextStyle(
        color = FreeSampleColors.SecondaryText,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = InterFontFamily,
        lineHeight = 20.sp,
        letterSpacing = (-0.1).sp
    )

    /**
     * This is the only white style, and with timerText one of the two centered ones.
     */
    val subtext = TextStyle(
        color =  Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp,
        letterSpacing = 0.1.sp,
        textAlign = TextAlign.Center
    )

    /**
     * This is the smallest style: 10 sp text on 12 sp lines, with wide 0.9 sp tracking.
     */
    val description = TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 10.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 12.sp,
        letterSpacing = 0.9.sp
    )

    /**
     * tag, discount and timerText all use 12 sp text on 16 sp lines. tag is the only W400 style,
     * and timerText adds tracking and centering.
     */
    val tag= TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = InterFontFamily,
        lineHeight = 16.sp
    )

    val discount= TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 16.sp
    )

    val timerText= TextStyle(
        color = FreeSampleColors.PrimaryText,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = InterFontFamily,
        lineHeight = 16.sp,
        letterSpacing = 0.1.sp,
        textAlign = TextAlign.Center
    )
}
