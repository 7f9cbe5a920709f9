/*
 * Always displays the fixed placeholder string in place of whatever was typed. It is coloured
 * primary once input exists and warning while the field is empty. Offsets are clamped, so the
 * cursor stays inside both strings.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppTypography

class PlaceholderTransformation(private val placeholder: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val color = if (text.isNotEmpty()) {
            AppColors.primary
        } else {
            AppColors.warning
        }

        val template = AnnotatedString(
            text = placeholder,
            spanStyle = AppTypography.subtitle.copy(color = color).toSpanStyle()
        )

        // The placeholder replaces the shown text entirely
        return TransformedText(template, object : OffsetMapping {
            // With the placeholder "DD/MM" (length 5), the original offset 8 maps to 5.
            override fun originalToTransformed(offset: Int): Int = offset.coerceIn(0, placeholder.length)
            // With 2 typed characters, the transformed offset 4 maps back to 2.
            override fun transformedToOriginal(offset: Int): Int = offset.coerceIn(0, text.length)
        })
    }
}
