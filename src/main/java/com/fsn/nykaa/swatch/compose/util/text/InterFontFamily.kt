package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.fsn.nykaa.swatch.R

/**
 * Inter font family implementation for compose.
 */
object InterFontFamily {
    private val defaultIndex: Int = 0

    /**
     * FontFamily with the regular, medium and semi-bold Inter fonts.
     */
    val default = FontFamily(
        Font(
            R.font.inter_regular_ttf,
            FontWeight.Normal
        ),
        Font(
            R.font.inter_medium_ttf,
            FontWeight.Medium
        ),
        Font(
            R.font.inter_semibold_ttf,
            FontWeight.SemiBold
        )
    )
}
