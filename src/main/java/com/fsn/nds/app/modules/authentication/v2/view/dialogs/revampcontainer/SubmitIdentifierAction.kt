/*
 * Submits an email identifier, giving typed text priority over a list selection. Typed text is
 * validated as type 2 and then sent through sendOtp, or it sets an error message. A selection is
 * sent straight to generateOtp with its email and id. In both cases onIdentifierSelected hears of
 * the email before the request goes out.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fsn.nds.R
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState

/**
 * Submits the typed email, or else the email selected from [identifiers].
 * - Typed email → validated, then an OTP is sent
 * - Selected email → submitted with its id
 */
class SubmitIdentifierAction(
    private val viewModel: AuthenticationViewModel,
    private val onIdentifierSelected: (Int, String) -> Unit,
    private val context: Context,
    private val identifiers: List<KeyValueItem>,
    private val inputText: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val selectedId: MutableState<String>
) : Function0<Unit> {

    override fun invoke() {
        val hasInput = inputText.value.isNotEmpty()
        val hasSelection = selectedId.value.isNotEmpty()

        // If both input and selection are empty, nothing happens.
        when {
            hasInput -> {
                // 2: email identifier
                if (viewModel.validateInput(2, inputText.value)) {
                    onIdentifierSelected(2, inputText.value)
                    viewModel.sendOtp(2, inputText.value, false)
                } else {
                    // Invalid input sends nothing and only shows the default email error.
                    errorMessage.value = context.getString(R.string.identifier_email_default_error_message)
                }
            }
            hasSelection -> {
                // With selectedId "b" and items with ids "a" and "b", item "b" is used. An id with
                // no match does nothing silently.
                val matchedItem = identifiers.firstOrNull { it.id == selectedId.value }
                if (matchedItem != null) {
                    onIdentifierSelected(2, matchedItem.value)
                    val params = hashMapOf(
                        "customer_email" to matchedItem.value,
                        "id" to matchedItem.id
                    )
                    // Loading is marked before the request starts so the UI reflects it
                    // immediately.
                    viewModel.loadingState.value = LoadingState.LOADING
                    val disposable = viewModel.apiService.generateOtp(TaggedCallback(viewModel, 3), params)
                    // Kept in the view model's disposables so the request can be disposed with it.
                    viewModel.disposables.add(disposable)
                }
            }
        }
    }
}
