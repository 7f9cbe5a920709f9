package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState

/**
 * Handles a failed loading state: with an identifier entered and an error code other than 9999
 * the message goes to [errorMessage], otherwise the error goes to [AuthStateViewModel.setError].
 */
internal class LoadingFailureHandler(
    private val loadingState: State<LoadingState?>,
    private val viewModel: AuthStateViewModel,
    private val identifierText: MutableState<String>,
    private val errorMessage: MutableState<String>
) {

    fun handle() {
        // A null state, or any state other than LOADING_FAILED, leaves everything unchanged.
        val state = loadingState.value ?: return
        if (state != LoadingState.LOADING_FAILED) return

        val hasIdentifier = identifierText.value.isNotEmpty()
        // Code 9999 always goes to the view model. With an identifier typed, code 400 is shown
        // inline instead; with none typed, every code goes to the view model.
        val isGenericError = state.error.code == 9999

        if (hasIdentifier && !isGenericError) {
            errorMessage.value = state.error.message ?: ""
        } else {
            viewModel.setError(state.error)
        }
    }
}
