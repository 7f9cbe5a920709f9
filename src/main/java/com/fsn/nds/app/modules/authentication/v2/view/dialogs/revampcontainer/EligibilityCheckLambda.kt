/*
 * Submits an input field's text to onMessage. uiState.text is read on each invocation rather than
 * at construction, so the latest typed value is the one validated with input type 1 and then sent.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import kotlin.jvm.functions.Function0

class EligibilityCheckLambda(
    private val viewModel: AuthenticationViewModel,
    private val uiState: NfInputTextFieldState,
    private val actions: EmailVerificationCallbacks,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        // Forward the current text only if the view model accepts it
        if (viewModel.validateInput(1, uiState.text)) {
            actions.onMessage(uiState.text)
        }
    }
}
