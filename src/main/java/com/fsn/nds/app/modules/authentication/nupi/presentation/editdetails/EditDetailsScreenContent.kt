/*
 * Composable function object that renders the user details column for the name, email and phone
 * fields. It forwards the profile, the per-field action callback and the change callback, and
 * holds no state of its own.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

class EditDetailsScreenContent(
    private val nameField: NfInputTextFieldState,
    private val emailField: NfInputTextFieldState,
    private val phoneField: NfInputTextFieldState,
    private val profile: ProfileDetailData,
    private val onAction: (UserFieldType, Boolean) -> Unit,
    private val onChange: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UserDetailsColumn(nameField, emailField, phoneField, profile, onAction, onChange)
    }
}
