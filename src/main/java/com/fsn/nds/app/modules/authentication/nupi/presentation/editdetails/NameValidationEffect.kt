/*
 * Recomputes the mandatory-name error from the current value state. The error is set only for a
 * required NAME field that is empty, and cleared in every other case.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

suspend fun NameValidationEffect(
    fieldType: UserFieldType,
    required: Boolean,
    valueState: MutableState<TextFieldValue>,
    errorState: MutableState<String>
) {
    errorState.value = if (fieldType == UserFieldType.NAME && required && valueState.value.text.isEmpty()) "Name is mandatory" else ""
}
