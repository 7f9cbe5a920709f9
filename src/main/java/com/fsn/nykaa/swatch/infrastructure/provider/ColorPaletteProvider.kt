/*
 * Declares a class that implements ColorProvider with no members or state of its own.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import com.fsn.nykaa.swatch.infrastructure.ColorProvider

class ColorPaletteProvider: ColorProvider
