/*
 * Declares the sealed style contract with an empty marker object nested inside it.
 */
package com.fsn.nykaa.swatch.compose.util.text

sealed interface SwatchTextStyle {
    object TextStyleMarker
}
