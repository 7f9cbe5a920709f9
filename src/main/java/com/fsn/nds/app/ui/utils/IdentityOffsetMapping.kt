package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.input.OffsetMapping

class IdentityOffsetMapping : OffsetMapping {
    /**
     * Offset 0 is valid for text of any length, so the cursor stays at the start.
     */
    override fun originalToTransformed(offset: Int) = 0
    override fun transformedToOriginal(offset: Int) = 0
}
