/*
 * Declares the hooks an email verification screen reports through, plus an event type whose invoke
 * operator routes each event to one hook.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.objects.ApiError

interface EmailVerificationCallbacks {
    fun onProceed()

    fun onDismiss()

    fun onLoadingChanged(isLoading: Boolean)

    fun onApiError(apiError: ApiError)

    fun onMessage(message: String)

    /** What the login views raise, handed to the hooks above. */
    sealed class Event
    data class KeypadState(val enabled: Boolean) : Event()
    data class GetOtpButtonClick(val identifier: String) : Event()
    object OnTncClicked : Event()
    object OnPrivacyPolicyClicked : Event()
    data class ResetOtpVerificationView(val identifier: String) : Event()

    /**
     * The when covers all five Event subclasses: KeypadState's enabled value goes straight to
     * onLoadingChanged, ResetOtpVerificationView calls no hook, and onApiError is never reached
     * from here.
     */
    operator fun invoke(event: Event) {
        when (event) {
            is KeypadState -> onLoadingChanged(event.enabled)
            is GetOtpButtonClick -> onMessage(event.identifier)
            OnTncClicked -> onDismiss()
            OnPrivacyPolicyClicked -> onProceed()
            is ResetOtpVerificationView -> {}
        }
    }
}
