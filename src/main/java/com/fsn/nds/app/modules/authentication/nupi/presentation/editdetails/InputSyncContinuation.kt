/*
 * Copies a non-empty name from observed state into the shared input field state and marks the
 * field valid; a null or empty name changes nothing.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

private class InputSyncContinuation(private val nameState: State<String?>,
                                    private val announcer: NfInputTextFieldState,
                                    private val validState: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        if (!nameState.value.isNullOrEmpty()) {
            validState.value = true
            // The state is read a second time here; the elvis keeps the existing text if that read
            // returns null.
            announcer.text = nameState.value ?: announcer.text
        }
    }
}
