/*
 * A single callback object whose behaviour is chosen by kind, with its four untyped slots cast
 * differently in each branch. Kind 0 handles focus changes and kind 1 filters numeric text input.
 * Any other kind does nothing and returns Unit.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

class FieldCallbacksLambda(
    private val payload: Any?,
    private val action: Any?,
    private val field: Any?,
    private val state: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Always builds kind 1, mapping field, payload, action and state into the matching primary
     * slots.
     */
    constructor(
        field: NfInputTextFieldState,
        payload: String?,
        action: () -> Unit,
        state: MutableState<TextFieldValue>
    ) : this(payload, action, field, state, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the new focus flag. It is first passed, together with the field type held
                // in action, to the payload callback. The error text is then set only when focus
                // is gained on an empty field, and cleared otherwise.
                val newFocus = p1 as Boolean
                (payload as (UserFieldType, Boolean) -> Unit).invoke(action as UserFieldType, newFocus)
                (state as MutableState<String>).value =
                    if (newFocus && (field as NfInputTextFieldState).text.isEmpty()) "Name is mandatory" else ""
                return Unit
            }
            1 -> {
                val v = p1 as TextFieldValue
                // An edit is kept only if it has at most 10 characters, all digits. For example,
                // "98765" updates both the state and the field, while "12345678901" and "12a" are
                // dropped. An empty string passes isDigitsOnly, so clearing the field is allowed.
                if (v.text.length <= 10) {
                    if (TextUtils.isDigitsOnly(v.text)) {
                        (state as MutableState<TextFieldValue>).value = v
                        (field as NfInputTextFieldState).text = v.text
                        // The action runs only after an accepted edit, and only when a payload
                        // string was supplied.
                        if (payload as String? != null) (action as () -> Unit).invoke()
                    }
                }
                return Unit
            }
            // kinds 2 and 3: copy of kotlin-reflect internals (descriptors, types.checker, types.k1), run inside the library; no caller builds it
            else -> {
                return Unit
            }
        }
    }
}
