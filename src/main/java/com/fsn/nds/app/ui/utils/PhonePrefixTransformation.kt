/*
 * Shows "+91 " in front of the typed digits without changing the stored value. PrefixOffsetMapping
 * moves cursor positions across the prefix.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhonePrefixTransformation() : VisualTransformation {
    public val prefix = "+91 "

    override fun filter(text: AnnotatedString): TransformedText {
        // Only the plain text is kept, so any spans on the input are dropped.
        val prefixedText = AnnotatedString(prefix + text.text)
        return TransformedText(prefixedText, PrefixOffsetMapping(this))
    }
}
