/*
 * Provides a Typography through a static composition local; without a provider, readers get a
 * Typography built from constructor defaults.
 */
package com.fsn.nds.infrastructure.swatch.local.compose.typography

import android.annotation.SuppressLint
import androidx.compose.runtime.staticCompositionLocalOf

@SuppressLint("Compose:CompositionLocalNaming", "Compose:StateNaming")
object TypographyLocal {
    val LocalTypography =
        staticCompositionLocalOf<Typography> {
            Typography()
        }
}
