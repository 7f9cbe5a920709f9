/*
 * When invoked, turns a loading state and an OTP response into a send state and stores it in the
 * holder. A null loading state skips the update.
 */
package com.fsn.nds.app.ui.commonviews

import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.response.OtpResponse

class OtpLoadingStateAction(
    private val loadingState: LoadingState?,
    private val res: OtpResponse,
    private val onError: ApiCallbacks,
    private val sendState: StateHolder
) {

    operator fun invoke() {
        if (loadingState == null) return
        val resultState = when (loadingState) {
            LoadingState.LOADING -> SendState.LOADING
            LoadingState.LOADING_COMPLETE -> when (res.retryLeft) {
                0 -> SendState.RETRY
                else -> SendState.RUNNING
            }

            // On failure, it reports the error and then still calls setState with null.
            LoadingState.LOADING_FAILED -> {
                onError.onError(loadingState.error)
                null
            }
        }

        sendState.setState(resultState)
    }
}
