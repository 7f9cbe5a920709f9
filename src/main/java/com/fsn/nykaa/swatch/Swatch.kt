/*
 * Sets up the library's shared style objects: constructing Swatch creates a default font style
 * provider and a color palette provider, exposes both as read-only properties, and also builds a
 * SwatchProvider during initialization.
 */
package com.fsn.nykaa.swatch

import android.app.Application
import com.fsn.nykaa.swatch.infrastructure.provider.ColorPaletteProvider
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultFontStyleProvider
import com.fsn.nykaa.swatch.infrastructure.provider.SwatchProvider
import java.util.concurrent.locks.ReentrantLock

class Swatch constructor(
    application: Application,
    platform: Platform,
) {

    companion object {
        private val lock: ReentrantLock = ReentrantLock()
        private var instance: Swatch? = null
    }

    val provider: DefaultFontStyleProvider = DefaultFontStyleProvider()
    val colorProvider: ColorPaletteProvider

    /**
     * Runs after the provider initializer, because property initializers and init blocks execute
     * in declaration order.
     */
    init {
        colorProvider = ColorPaletteProvider()
        SwatchProvider()
    }

    enum class Platform {
        FASHION,
        BEAUTY,
        MAN,
        SUPERSTORE
    }
}
