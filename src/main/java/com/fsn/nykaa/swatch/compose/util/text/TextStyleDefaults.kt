/*
 * Holds one TextStyle built from constructor defaults, with every attribute left unspecified.
 */
package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.TextStyle

object TextStyleDefaults {
    /**
     * Default text style.
     */
    val default = TextStyle()
}
