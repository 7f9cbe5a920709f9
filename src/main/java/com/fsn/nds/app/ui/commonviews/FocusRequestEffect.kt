/*
 * Suspend effect that requests focus through requester only when the view model's text is
 * non-empty.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.ui.focus.FocusRequester

class FocusRequestEffect(
    private val viewModel: NfInputTextFieldState,
    private val requester: FocusRequester,
) {
    suspend operator fun invoke() {
        if (this.viewModel.text.length > 0) {
            this.requester.requestFocus()
        }
    }
}
