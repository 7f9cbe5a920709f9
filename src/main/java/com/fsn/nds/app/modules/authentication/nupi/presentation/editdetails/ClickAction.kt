/*
 * Runs a no-argument callback whose behaviour is fixed by an integer mode given at construction.
 * Every other constructor field is typed Any and cast inside invoke to the type the chosen mode
 * needs, so the caller must pass matching objects for that mode.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel.AuthState
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

// Shared action body; [value] selects between clearing the name field and the auth back action.
private class ClickAction(private val viewModelState: Any,
                          private val flag: Boolean,
                          private val target: Any,
                          private val callback: Any,
                          val value: Int) : () -> Unit {

    override fun invoke() {
        when (value) {
            // Mode 0 empties the text field value and puts the cursor at position 0, and clears
            // the shared input state's text. It then writes "Name is mandatory" into the callback
            // state when flag is true, or an empty string otherwise.
            0 -> {
                (target as MutableState<TextFieldValue>).value = TextFieldValue("", TextRange(0))
                (viewModelState as NfInputTextFieldState).text = ""
                (callback as MutableState<String>).value = when {
                    flag -> "Name is mandatory"
                    else -> ""
                }
            }

            else -> {
                when {
                    // In any other mode, the target fragment is reset to its start state only when
                    // the state equals AuthState.OTP and flag is false; every other combination
                    // runs the callback function instead.
                    viewModelState == AuthState.OTP && !flag -> {
                        (target as OnboardingRevampContainerFragment).resetToStartState()
                    }
                    else -> {
                        (callback as () -> Unit).invoke()
                    }
                }
            }
        }
    }
}
