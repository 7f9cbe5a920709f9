package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.input.OffsetMapping

class IdentityOffsetMapping : OffsetMapping {
    /**
     * The text is not transformed, so each offset maps to itself.
     */
    override fun originalToTransformed(offset: Int) = offset
    override fun transformedToOriginal(offset: Int) = offset
}
