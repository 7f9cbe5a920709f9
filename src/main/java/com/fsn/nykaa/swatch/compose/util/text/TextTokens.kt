/*
 * Holds the raw numbers behind the text styles as compile-time constants. The dimension values
 * come in consecutive pairs read by ComposeTextStyle: odd-numbered ones set font size and
 * even-numbered ones set line height. Each pair is used by exactly one style, so dimension01 = 8
 * and dimension02 = 12 become Regular8's 8.sp on 12.sp. Because const val values are inlined where
 * they are used, a change reaches other modules only after they recompile.
 */
package com.fsn.nykaa.swatch.compose.util.text

object TextTokens {
    const val dimension01 = 8
    const val dimension02 = 12
    const val dimension03 = 10
    const val dimension04 = 12
    const val dimension05 = 10
    const val dimension06 = 12
    const val dimension07 = 10
    const val dimension08 = 12
    const val dimension09 = 12
    const val dimension10 = 16
    const val dimension11 = 12
    const val dimension12 = 16
    const val dimension13 = 12
    const val dimension14 = 16
    const val dimension15 = 14
    const val dimension16 = 20
    const val dimension17 = 14
    const val dimension18 = 20
    const val dimension19 = 14
    const val dimension20 = 20
    const val dimension21 = 16
    const val dimension22 = 24
    const val dimension23 = 16
    const val dimension24 = 24
    const val dimension25 = 16
    const val dimension26 = 24
    const val dimension27 = 18
    const val dimension28 = 24
    const val dimension29 = 18
    const val dimension30 = 24
    const val dimension31 = 18
    const val dimension32 = 24
    const val dimension33 = 18
    const val dimension34 = 24
    const val dimension35 = 20
    const val dimension36 = 24
    const val dimension37 = 20
    const val dimension38 = 24
    const val dimension39 = 20
    const val dimension40 = 24
    const val dimension41 = 20
    const val dimension42 = 24
    const val dimension43 = 24
    const val dimension44 = 28
    const val dimension45 = 24
    const val dimension46 = 28
    const val dimension47 = 24
    const val dimension48 = 28
    const val dimension49 = 24
    const val dimension50 = 28
    const val dimension51 = 32
    const val dimension52 = 36
    const val dimension53 = 32
    const val dimension54 = 36
    const val dimension55 = 32
    const val dimension56 = 36
    const val dimension57 = 32
    const val dimension58 = 36

    /**
     * These letter spacing values are read by LetterSpacing.Spacing200, Spacing75 and Spacing50;
     * Spacing100 uses a literal 0f instead of a constant here.
     */
    const val letterSpacing01 = 0.1f
    const val letterSpacing02 = -0.01f
    const val letterSpacing03 = -0.03f
}
