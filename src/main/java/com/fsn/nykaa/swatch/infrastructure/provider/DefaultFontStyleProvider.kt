/*
 * Maps each FontStyle2 value to a style resource id from SwatchResources.StyleResources. Its one
 * method is a stateless lookup, so it can be called repeatedly and in any order with the same
 * result for the same style. Every enum constant has its own named branch, so the trailing
 * fallback to titleSmall is reached only if FontStyle2 gains a constant without a matching branch
 * here.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import android.content.Context
import androidx.annotation.StyleRes
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.FontStyleProvider

class DefaultFontStyleProvider : FontStyleProvider {

    @StyleRes
    fun getTextAppearance(context: Context, style: FontStyleProvider.FontStyle2): Int {
        // Branches are grouped by family rather than enum order, which is harmless because each
        // constant appears exactly once. Since an else branch exists, the compiler will not flag a
        // newly added FontStyle2 constant that has no branch; it would quietly get titleSmall.
        return when (style) {
            // Each constant maps to the resource of the same name in lower camel case, for example
            // TitleXLarge to titleXLarge.
            FontStyleProvider.FontStyle2.TitleXLarge -> SwatchResources.StyleResources.titleXLarge
            FontStyleProvider.FontStyle2.TitleLarge -> SwatchResources.StyleResources.titleLarge
            FontStyleProvider.FontStyle2.TitleMedium -> SwatchResources.StyleResources.titleMedium
            FontStyleProvider.FontStyle2.TitleSmall -> SwatchResources.StyleResources.titleSmall
            FontStyleProvider.FontStyle2.TitleXSmall -> SwatchResources.StyleResources.titleXSmall

            FontStyleProvider.FontStyle2.SubtitleLarge -> SwatchResources.StyleResources.subtitleLarge
            FontStyleProvider.FontStyle2.SubtitleMedium -> SwatchResources.StyleResources.subtitleMedium
            FontStyleProvider.FontStyle2.SubtitleSmall -> SwatchResources.StyleResources.subtitleSmall

            FontStyleProvider.FontStyle2.BodyLarge -> SwatchResources.StyleResources.bodyLarge
            FontStyleProvider.FontStyle2.BodyMedium -> SwatchResources.StyleResources.bodyMedium
            FontStyleProvider.FontStyle2.BodySmall -> SwatchResources.StyleResources.bodySmall
            FontStyleProvider.FontStyle2.BodyXSmall -> SwatchResources.StyleResources.bodyXSmall

            FontStyleProvider.FontStyle2.ButtonLarge -> SwatchResources.StyleResources.buttonLarge
            FontStyleProvider.FontStyle2.ButtonMedium -> SwatchResources.StyleResources.buttonMedium
            FontStyleProvider.FontStyle2.ButtonSmall -> SwatchResources.StyleResources.buttonSmall

            FontStyleProvider.FontStyle2.LabelMedium -> SwatchResources.StyleResources.labelMedium
            FontStyleProvider.FontStyle2.LabelSmall -> SwatchResources.StyleResources.labelSmall

            // The larger sizes of each family follow the same naming rule as the branches above.
            FontStyleProvider.FontStyle2.Title2xLarge -> SwatchResources.StyleResources.title2xLarge

            FontStyleProvider.FontStyle2.Subtitle4xLarge -> SwatchResources.StyleResources.subtitle4xLarge
            FontStyleProvider.FontStyle2.Subtitle3xLarge -> SwatchResources.StyleResources.subtitle3xLarge
            FontStyleProvider.FontStyle2.Subtitle2xLarge -> SwatchResources.StyleResources.subtitle2xLarge
            FontStyleProvider.FontStyle2.SubtitleXLarge -> SwatchResources.StyleResources.subtitleXLarge

            FontStyleProvider.FontStyle2.Body4xLarge -> SwatchResources.StyleResources.body4xLarge
            FontStyleProvider.FontStyle2.Body3xLarge -> SwatchResources.StyleResources.body3xLarge
            FontStyleProvider.FontStyle2.Body2xLarge -> SwatchResources.StyleResources.body2xLarge
            FontStyleProvider.FontStyle2.BodyXLarge -> SwatchResources.StyleResources.bodyXLarge

            // With the compact family and SubtitleXSmall, all thirty FontStyle2 constants have
            // explicit branches.
            FontStyleProvider.FontStyle2.CompactXSmall -> SwatchResources.StyleResources.compactXSmall
            FontStyleProvider.FontStyle2.CompactSmall -> SwatchResources.StyleResources.compactSmall
            FontStyleProvider.FontStyle2.CompactMedium -> SwatchResources.StyleResources.compactMedium
            FontStyleProvider.FontStyle2.SubtitleXSmall -> SwatchResources.StyleResources.subtitleXSmall
            else -> SwatchResources.StyleResources.titleSmall
        }
    }
}
