/*
 * Writes each edit into inputState and clears both error states. Both mode branches run the same
 * steps.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.MutableState

/**
 * Stores the new text and clears the two other states when they are not empty.
 */
class IdentifierInputListener(
    private val mode: Int,
    private val inputState: MutableState<String>,
    private val primaryError: MutableState<String>,
    private val secondaryError: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                inputState.value = text
                // The emptiness check means an already empty error is not written again.
                if (primaryError.value.isNotEmpty()) primaryError.value = ""
                if (secondaryError.value.isNotEmpty()) secondaryError.value = ""
            }
            else -> {
                inputState.value = text
                if (primaryError.value.isNotEmpty()) primaryError.value = ""
                if (secondaryError.value.isNotEmpty()) secondaryError.value = ""
            }
        }
    }
}
