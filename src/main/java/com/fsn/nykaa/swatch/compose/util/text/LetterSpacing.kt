package com.fsn.nykaa.swatch.compose.util.text

/**
 * Class for defining letter spacing.
 */
sealed class LetterSpacing(letterSpacing: Float) {
    /**
     * Letter spacing of '0.1'.
     */
    object Spacing200 : LetterSpacing(TextTokens.letterSpacing01)

    /**
     * Letter spacing of '0.0'.
     */
    object Spacing100 : LetterSpacing(0f)

    /**
     * Letter spacing of '-0.01'.
     */
    object Spacing75 : LetterSpacing(TextTokens.letterSpacing02)

    /**
     * Letter spacing of '-0.03'.
     */
    object Spacing50 : LetterSpacing(TextTokens.letterSpacing03)
}
