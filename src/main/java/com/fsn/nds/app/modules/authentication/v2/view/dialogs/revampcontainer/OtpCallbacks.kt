/*
 * Reacts to the stages of an API call during OTP entry. It clears the sink's message on start,
 * resets the input and resends the OTP on success, and on error either passes the ApiError to the
 * auth view model or shows it through showResendError. loadingState carries a SendState snapshot
 * that onSuccess takes from stateHolder. The 9999 branch later puts that snapshot back, so the
 * restore uses whatever snapshot was last stored.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.MutableState
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.ui.commonviews.ApiCallbacks
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder

class OtpCallbacks(
    private val messageSink: RevampListener,
    private val phoneNumber: String?,
    private val stateHolder: StateHolder,
    private val otpViewModel: OtpViewModel,
    private val loadingState: MutableState<SendState>,
    private val otpState: MutableState<String>,
    private val isErrorState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val errorFlagState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val authViewModel: AuthStateViewModel
) : ApiCallbacks {

    /**
     * Passes an empty message to the sink as the call begins.
     */
    override fun onStart() {
        messageSink.onEmailSubmitted("")
    }

    override fun onSuccess() {
        // With a null phoneNumber the success callback does nothing at all, not even closing the
        // sink.
        phoneNumber?.let { number ->
            loadingState.value = stateHolder.state
            // The state is saved before the input is reset and the sink is closed, and the resend
            // is requested last.
            resetOtpInput(otpState, isErrorState, errorTextState)
            messageSink.onClose()
            otpViewModel.resendOtp(number, false)
        }
    }

    override fun onError(error: ApiError) {
        if (error != null) {
            when (error.code) {
                9999 -> {
                    authViewModel.setError(error)
                    // Code 9999 hands the error to the view model and restores the snapshot held
                    // in loadingState.
                    stateHolder.setState(loadingState.value)
                }

                // 1021 and 1023 are shown with isRetry = true. 1025 and every other code are
                // shown with isRetry = false.
                1021, 1023 -> showResendError(
                    stateHolder, errorFlagState, errorMessageState, loadingState,
                    error.getMessage(), isRetry = true
                )
                1025 -> showResendError(
                    stateHolder, errorFlagState, errorMessageState, loadingState,
                    error.getMessage(), isRetry = false
                )
                else -> showResendError(
                    stateHolder, errorFlagState, errorMessageState, loadingState,
                    error.getMessage(), isRetry = false
                )
            }
        }
        // Tracking runs for every error, outside the null check, using safe calls on code and
        // message.
        EventTracker.trackInlineError(error?.code, error?.message)
    }

    override fun onFinish() {
        // Every onFinish call applies the generic message with isRetry = true, whatever the
        // outcome.
        showResendError(
            stateHolder, errorFlagState, errorMessageState, loadingState,
            "Something went wrong", isRetry = true
        )
    }
}
