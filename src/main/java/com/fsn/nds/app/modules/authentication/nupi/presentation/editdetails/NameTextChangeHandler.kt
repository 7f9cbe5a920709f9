/*
 * Text-change handler for a name-style input. Each edit must match the whole pattern before it is
 * mirrored into the local value state, the shared field state and the error message.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

class NameTextChangeHandler(
    private val pattern: Regex,
    private val fieldType: UserFieldType,
    private val required: Boolean,
    private val field: NfInputTextFieldState,
    private val onChange: (Boolean) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val errorState: MutableState<String>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(
        tfv: TextFieldValue
    ) {
        if (pattern.matches(tfv.text)) {
            // Text over 50 characters is accepted only when it is shorter than the current value.
            // So a 55-character text can shrink to 54, but a 50-character text cannot grow to 51.
            if (tfv.text.length <= 50 || tfv.text.length < valueState.value.text.length) {
                errorState.value =
                    if (fieldType == UserFieldType.NAME && tfv.text.isEmpty() && required) "Name is mandatory" else ""
                valueState.value = tfv
                // This comparison must run before the assignment below, or the texts would always
                // match and onChange would never fire. Cursor-only moves update the value without
                // reporting a change.
                if (field.text != tfv.text) onChange(true)
                field.text = tfv.text
            }
        }
    }
}
