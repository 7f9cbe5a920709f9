/*
 * Colour constants for the theme, each built from an ARGB literal. Several share the same RGB
 * 0x001325 and differ only in alpha, so they give stronger or weaker tints of one navy.
 */
package com.fsn.nds.app.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {

    /**
     * Same RGB as background but with alpha 0xEB, so it is slightly translucent rather than the
     * solid background value.
     */
    val primary = Color(0xEB001325)  // dark navy
    val secondary = Color(0xFFC42163)
    val tertiary = Color(0xFFF3F4F5)  // light gray
    val background = Color(0xFF001325)  // near-black navy
    /**
     * The leading byte is alpha. Here it is 0x5C, so this colour is a partly see-through form of
     * the navy.
     */
    val surfaceVariant = Color(0x5C001325)
    val onPrimary = Color(0xFFFFEFF1)
    val outline = Color(0x29001325)
    val scrim: Color = Color(0x33001325)
    val hint = Color(0xFFCCD0D4)
    val highlight = Color(0xFFFFF0EF)
    val warning = Color(0x5C657786)
    val success = Color(0xFF068743)
    val border = Color(0x1AFFFFFF)
    val divider = Color(0xA3001325)
    val error = Color(0xFFCB2121)
    val disabled = Color(0xEBFFFFFF)
    private val onPrimaryContainer = Color(0x14001325)
    private val grey300 = Color(0xFFCDD3D8)
    private val grey200 = Color(0xFFDADEE2)
    private val overlay = Color(0x59001325)
    private val mutedBlue = Color(0xFF7692AD)
}
