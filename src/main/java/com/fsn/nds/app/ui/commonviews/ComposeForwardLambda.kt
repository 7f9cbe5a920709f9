package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable

/**
 * Recomposes NfOtpInputField with all captured parameters.
 */
class ComposeForwardLambda(
    private val labelRes: Int,
    private val text: String,
    private val singleLine: Boolean,
    private val hint: String,
    private val onTextChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must follow NfOtpInputField's parameter order.
        NfOtpInputField(
            labelRes, text, singleLine, hint, onTextChanged,
        )
    }
}
