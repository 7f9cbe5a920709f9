/*
 * Declares an empty ComposeColor object and a sealed NykaaColor type whose one variant compares,
 * hashes and prints by its color.
 */
package com.fsn.nykaa.swatch.compose.util

import androidx.compose.ui.graphics.Color

internal object ComposeColor

internal sealed class NykaaColor {
    class CustomColor : NykaaColor() {

        /**
         * Always transparent, so any two CustomColor instances are equal and share one hash.
         */
        val color = Color.Transparent

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomColor) return false

            return color.equals(other.color)
        }

        override fun hashCode(): Int {
            return color.hashCode()
        }

        override fun toString(): String {
            return "CustomColor(color=$color)"
        }
    }
}
