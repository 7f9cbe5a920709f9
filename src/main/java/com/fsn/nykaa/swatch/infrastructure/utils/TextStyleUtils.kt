/*
 * Applies a text appearance style to an AppCompatTextView. The style resource comes from the
 * provider registered in SwatchRegistry for the given font style, and R.style.titleSmall is the
 * default.
 */
package com.fsn.nykaa.swatch.infrastructure.utils

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.fsn.nykaa.swatch.R
import com.fsn.nykaa.swatch.SwatchRegistry
import com.fsn.nykaa.swatch.infrastructure.FontStyleProvider

class TextStyleUtils {
    companion object TextAppearanceApplier {
        fun applyTextAppearance(
            tv: AppCompatTextView,
            ctx: Context?,
            type: FontStyleProvider.FontStyle2?
        ) {
            try {
                // Falls back to titleSmall when the registry instance, the context or the type is
                // null, or when the provider or its lookup yields null. For example, a null type
                // skips the provider call entirely.
                val textAppearance = if (SwatchRegistry.instance != null && ctx != null && type != null) {
                    SwatchRegistry.instance?.provider?.getTextAppearance(ctx, type)
                        ?: R.style.titleSmall
                } else {
                    R.style.titleSmall
                }
                tv.setTextAppearance(textAppearance)
            } catch (e: Exception) {
            }

        }
    }
}
