package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Decoration box content of the OTP input field.
 * Renders the code input from the current text of the state holder.
 */
class OtpTextFieldLambda(
    private val state: MutableState<TextFieldValue>,
    private val minHeight: Int,
    private val contentPadding: Boolean,
    private val maxHeight: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Reading state.value here ties this decoration to the text, so each text change
        // recomposes it.
        CodeInputDecoration(
            typedChars = state.value.text,
            maxLength = minHeight,
            showAsPassword = contentPadding,
            hintText = maxHeight,
        )
    }
}
