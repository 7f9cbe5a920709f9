/*
 * Defines a closed set of named text styles, each a singleton object holding one Compose TextStyle
 * in its value property. Every style reads a pair of TextTokens constants, the first for font size
 * and the second for line height, and converts both to sp. It then adds a fixed FontWeight that
 * matches its name. Nothing else is set, so font family and letter spacing stay unspecified in
 * each TextStyle and come from whatever style it is merged with, or from Compose defaults. The
 * number at the end of each name equals its font size in sp.
 */
package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Implements the sealed SwatchTextStyle, so this hierarchy must stay in the same package and
 * module as that interface. The base class declares no value property, so code holding only a
 * ComposeTextStyle reference must match on the concrete object, for example with a when over the
 * subtypes, to reach its TextStyle.
 */
sealed class ComposeTextStyle : SwatchTextStyle {
    /**
     * Smallest style: dimension01 = 8 gives an 8.sp font size and dimension02 = 12 gives a 12.sp
     * line height, leaving 4 sp of extra leading.
     */
    object Regular8 : ComposeTextStyle() {
        /**
         * Built once, when the object is first accessed, and the same TextStyle instance is
         * returned on every later read.
         */
        val value = TextStyle(
            fontSize = TextTokens.dimension01.sp,
            lineHeight = TextTokens.dimension02.sp,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Regular10, Medium10 and SemiBold10 all resolve to 10.sp on 12.sp and differ only in weight;
     * each reads its own token pair, so editing one token changes one style only.
     */
    object Regular10 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension03.sp,
            lineHeight = TextTokens.dimension04.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium10 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension05.sp,
            lineHeight = TextTokens.dimension06.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold10 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension07.sp,
            lineHeight = TextTokens.dimension08.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Twelve group: dimension09 = 12 and dimension10 = 16 give 12.sp on 16.sp.
     */
    object Regular12 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension09.sp,
            lineHeight = TextTokens.dimension10.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium12 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension11.sp,
            lineHeight = TextTokens.dimension12.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold12 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension13.sp,
            lineHeight = TextTokens.dimension14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Fourteen group: dimension15 = 14 and dimension16 = 20 give 14.sp on 20.sp.
     */
    object Regular14 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension15.sp,
            lineHeight = TextTokens.dimension16.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium14 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension17.sp,
            lineHeight = TextTokens.dimension18.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold14 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension19.sp,
            lineHeight = TextTokens.dimension20.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Sixteen group: 16.sp on 24.sp, a gap of 8 sp, the largest gap of any size here.
     */
    object Regular16 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension21.sp,
            lineHeight = TextTokens.dimension22.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium16 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension23.sp,
            lineHeight = TextTokens.dimension24.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold16 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension25.sp,
            lineHeight = TextTokens.dimension26.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * From 18 through 20 the line height stays at 24.sp, so Regular18 has 6 sp of leading and
     * Regular20 only 4 sp.
     */
    object Regular18 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension27.sp,
            lineHeight = TextTokens.dimension28.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium18 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension29.sp,
            lineHeight = TextTokens.dimension30.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold18 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension31.sp,
            lineHeight = TextTokens.dimension32.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Bold weight appears only in the 18, 20, 24 and 32 groups; the smaller sizes stop at
     * SemiBold.
     */
    object Bold18 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension33.sp,
            lineHeight = TextTokens.dimension34.sp,
            fontWeight = FontWeight.Bold
        )
    }

    object Regular20 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension35.sp,
            lineHeight = TextTokens.dimension36.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium20 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension37.sp,
            lineHeight = TextTokens.dimension38.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold20 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension39.sp,
            lineHeight = TextTokens.dimension40.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    object Bold20 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension41.sp,
            lineHeight = TextTokens.dimension42.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * dimension43 = 24 and dimension44 = 28 give 24.sp on 28.sp.
     */
    object Regular24 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension43.sp,
            lineHeight = TextTokens.dimension44.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium24 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension45.sp,
            lineHeight = TextTokens.dimension46.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold24 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension47.sp,
            lineHeight = TextTokens.dimension48.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    object Bold24 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension49.sp,
            lineHeight = TextTokens.dimension50.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Largest group: dimension51 = 32 and dimension52 = 36 give a 32.sp font on a 36.sp line
     * height.
     */
    object Regular32 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension51.sp,
            lineHeight = TextTokens.dimension52.sp,
            fontWeight = FontWeight.Normal
        )
    }

    object Medium32 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension53.sp,
            lineHeight = TextTokens.dimension54.sp,
            fontWeight = FontWeight.Medium
        )
    }

    object SemiBold32 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension55.sp,
            lineHeight = TextTokens.dimension56.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Reads the final token pair, dimension57 = 32 and dimension58 = 36.
     */
    object Bold32 : ComposeTextStyle() {
        val value = TextStyle(
            fontSize = TextTokens.dimension57.sp,
            lineHeight = TextTokens.dimension58.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Custom text style.
     */
    class CustomTextStyle protected constructor() : ComposeTextStyle()
}
