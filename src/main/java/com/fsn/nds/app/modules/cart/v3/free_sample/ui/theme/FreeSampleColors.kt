/*
 * Holds fixed ARGB Compose colors for the free sample UI. FreeSampleTypography takes PrimaryText
 * and SecondaryText from here, so changing either one also recolors those text styles.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.ui.theme

import androidx.compose.ui.graphics.Color

object FreeSampleColors {

    val SecondaryText: Color = Color(0xA3001325)
    val PrimaryText: Color = Color(0xEB001325)
    val AccentColor: Color = Color(0xFF068743)
    val SuccessColor: Color = Color(0xFF001325)
    val SurfaceColor: Color = Color(0x29001325)
    val BorderColor: Color = Color(0x5C001325)

    @Suppress("unused")
    val WarningColor: Color = Color(0xFFF3F4F5)
    val ErrorColor: Color = Color(0xFFCDD3D8)

    val ShadowColor: Color = Color(0x14001325)
}
