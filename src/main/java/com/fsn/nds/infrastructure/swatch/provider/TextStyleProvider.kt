/*
 * Resolves TextStyle2 values to text appearance style resources for classic Views. resourceFor
 * maps each value onto FontStyle2 and asks the registry's provider for the resource. When
 * SwatchRegistry.instance is null, it falls back to R.style.titleSmall. applyTextStyle and
 * getColor both go through resourceFor: the first applies the resource to a TextView, the second
 * reads its textColor. verifyDefaultFont works only on a view's typeface.
 */
package com.fsn.nds.infrastructure.swatch.provider

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.fsn.nds.R
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.SwatchStyle.TextStyle2
import com.fsn.nykaa.swatch.SwatchRegistry
import com.fsn.nykaa.swatch.infrastructure.FontStyleProvider.FontStyle2

object TextStyleProvider : SwatchStyle {

    /**
     * Lets Java callers use this as a static method on TextStyleProvider.
     */
    @JvmStatic
    fun applyTextStyle(context: Context, target: TextView, style: TextStyle2) {
        val res = resourceFor(context, style)

        TextViewCompat.setTextAppearance(target, res)
    }

    @JvmStatic
    fun resourceFor(context: Context, style: TextStyle2): Int {
        // With no registry instance, the whole block is skipped and the elvis returns
        // R.style.titleSmall.
        return SwatchRegistry.instance?.let { registry ->
            val swatchStyle: FontStyle2 = when (style) {
                TextStyle2.TitleXLarge -> FontStyle2.TitleXLarge
                TextStyle2.TitleLarge -> FontStyle2.TitleLarge
                TextStyle2.TitleMedium -> FontStyle2.TitleMedium
                TextStyle2.TitleSmall -> FontStyle2.TitleSmall
                TextStyle2.TitleXSmall -> FontStyle2.TitleXSmall

                TextStyle2.SubtitleLarge -> FontStyle2.SubtitleLarge
                TextStyle2.SubtitleMedium -> FontStyle2.SubtitleMedium
                TextStyle2.SubtitleSmall -> FontStyle2.SubtitleSmall

                TextStyle2.BodyLarge -> FontStyle2.BodyLarge
                TextStyle2.BodyMedium -> FontStyle2.BodyMedium
                TextStyle2.BodySmall -> FontStyle2.BodySmall
                TextStyle2.BodyXSmall -> FontStyle2.BodyXSmall

                TextStyle2.ButtonLarge -> FontStyle2.ButtonLarge
                TextStyle2.ButtonMedium -> FontStyle2.ButtonMedium
                TextStyle2.ButtonSmall -> FontStyle2.ButtonSmall

                TextStyle2.LabelMedium -> FontStyle2.LabelMedium
                TextStyle2.LabelSmall -> FontStyle2.LabelSmall

                else -> FontStyle2.TitleSmall
            }

            // The style resource comes from the registry's provider, so the result depends on
            // whichever provider that registry holds.
            registry.provider.getTextAppearance(context, swatchStyle)
        } ?: R.style.titleSmall
    }

    /** The text colour the style's appearance sets. */
    @JvmStatic
    fun getColor(context: Context, style: TextStyle2): Int {
        // The attribute array has a single entry, so index 0 below refers to
        // android.R.attr.textColor.
        val attrs = context.obtainStyledAttributes(resourceFor(context, style), intArrayOf(android.R.attr.textColor))
        try {
            // Returns 0 when the appearance sets no textColor.
            return attrs.getColor(0, 0)
        } finally {
            // Runs in finally, so the TypedArray is recycled even if reading the colour throws.
            attrs.recycle()
        }
    }

    /**
     * Gives [target] the app's regular font when it still shows the platform default; with
     * [keepStyle] a bold default stays bold.
     */
    @JvmStatic
    fun verifyDefaultFont(target: TextView, keepStyle: Boolean) {
        val current = target.typeface
        // Only a null, DEFAULT or DEFAULT_BOLD typeface is replaced; any other font on the view is
        // left as it is.
        if (current == null || current == Typeface.DEFAULT || current == Typeface.DEFAULT_BOLD) {
            // If getFont yields null, the method returns and the view keeps its current typeface.
            val font = ResourcesCompat.getFont(target.context, R.font.nds_primary_regular) ?: return
            // For example, keepStyle true with DEFAULT_BOLD keeps BOLD, while a null typeface
            // always gets NORMAL, even when keepStyle is true.
            target.setTypeface(font, if (keepStyle && current != null) current.style else Typeface.NORMAL)
        }
    }
}
