/*
 * For the GENDER field only, copies the field's current text into the given state as a
 * TextFieldValue with the cursor collapsed at the end, so "Male" gets selection 4..4. Any other
 * field type leaves the state untouched.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

suspend fun GenderTextSyncEffect(
    fieldType: UserFieldType,
    valueField: NfInputTextFieldState,
    errorState: MutableState<TextFieldValue>
) {
    if (fieldType == UserFieldType.GENDER) {
        val value =
            TextFieldValue(
                valueField.text,
                TextRange(
                    valueField.text.length
                )
            )
        errorState.value = value
    }
}
