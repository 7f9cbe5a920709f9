/*
 * Captures outlinedInputField's arguments so one composable call can replay them later with
 * identical values.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes outlinedInputField with all captured parameters.
 */
class InputFieldForwardLambda(
    val maxLength: Int,
    val minLines: Int,
    val maxLines: Int,
    val enabled: Boolean,
    val isError: Boolean,
    val onValueChange: (Boolean) -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Positional call, so the field order here must match outlinedInputField's parameters.
        outlinedInputField(
            maxLength, minLines, maxLines, enabled, isError, onValueChange, modifier,
        )
    }
}
