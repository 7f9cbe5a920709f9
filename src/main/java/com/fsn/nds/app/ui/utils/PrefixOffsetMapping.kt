/*
 * Converts cursor offsets for the phone prefix, reading the prefix length from the transformation
 * on every call.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.input.OffsetMapping

class PrefixOffsetMapping(private val transformation: PhonePrefixTransformation) : OffsetMapping {
    override fun originalToTransformed(offset: Int) = offset + transformation.prefix.length
    /**
     * With the 4-character prefix, offset 7 maps to 3. Offsets inside the prefix, such as 2, clamp
     * to 0.
     */
    override fun transformedToOriginal(offset: Int) = (offset - transformation.prefix.length).coerceAtLeast(0)
}
