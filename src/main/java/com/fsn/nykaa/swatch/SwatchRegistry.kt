package com.fsn.nykaa.swatch

/** Holds the app's Swatch design system once it is set up; null until then. */
object SwatchRegistry {
    @JvmStatic
    var instance: Swatch? = null
}
