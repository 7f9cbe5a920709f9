/*
 * Turns the current LoadingState into a dialog state on the shared StateHolder. When loading
 * fails, it routes the ApiError by its code to the view model, to the RevampListener sink, or to
 * the inline verify-error states through showVerifyError. Each handle call reads loadingState
 * afresh, so it has to run again whenever that state changes. dialogState holds the SendState to
 * return to once loading ends.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder

class LoadingStateHandler(
    private val loadingState: State<LoadingState?>,
    private val stateHolder: StateHolder,
    private val dialogState: MutableState<SendState>,
    private val viewModel: AuthStateViewModel,
    private val messageSink: RevampListener,
    private val context: Context,
    private val dismissState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>
) {
    fun handle() {
        // A null state, or any value not listed, falls to the empty branch and changes nothing.
        when (loadingState.value) {
            LoadingState.LOADING -> stateHolder.setState(SendState.LOADING)
            // Completion restores the SendState saved in dialogState rather than setting a fixed
            // state.
            LoadingState.LOADING_COMPLETE -> stateHolder.setState(dialogState.value)
            LoadingState.LOADING_FAILED -> {
                // The !! cannot fail here, because this branch only runs when the value matched
                // LOADING_FAILED.
                val error = loadingState.value!!.getError()
                if (error != null) {
                    when (error.getCode()) {
                        // Code 9999 marks the dialog as dismissed, hands the error to the view
                        // model and restores the saved state instead of showing inline text.
                        9999 -> {
                            dismissState.value = true
                            viewModel.setError(error)
                            stateHolder.setState(dialogState.value)
                        }
                        // Only code 1021 is shown inline with isRetry = true.
                        1021 -> showVerifyError(
                            stateHolder, dismissState, errorTextState, dialogState,
                            error.getMessage(), isRetry = true
                        )
                        1022 -> {
                            // With no retries left, the message is replaced by the
                            // verify_limit_exceeded string before the error goes to the view
                            // model. With any retries left, the error is shown inline the same way
                            // as 1025.
                            if (error.getRetryLeft() == 0) {
                                val updated = error.setMessage(
                                    context.getString(R.string.verify_limit_exceeded)
                                )
                                viewModel.setError(updated)
                                messageSink.onEmailSubmitted(error.getMessage())
                            } else {
                                showVerifyError(
                                    stateHolder, dismissState, errorTextState, dialogState,
                                    error.getMessage(), isRetry = false
                                )
                            }
                        }
                        // Code 1024 is not shown inline; the view model and the sink receive it
                        // instead.
                        1024 -> {
                            viewModel.setError(error)
                            messageSink.onEmailSubmitted(error.getMessage())
                        }
                        1025 -> showVerifyError(
                            stateHolder, dismissState, errorTextState, dialogState,
                            error.getMessage(), isRetry = false
                        )
                        else -> showVerifyError(
                            stateHolder, dismissState, errorTextState, dialogState,
                            error.getMessage(), isRetry = false
                        )
                    }
                    // Every non-null error is tracked after its branch runs, whatever its code.
                    EventTracker.trackInlineError(error.getCode(), error.getMessage())
                }
            }
            else -> {}
        }
    }
}
