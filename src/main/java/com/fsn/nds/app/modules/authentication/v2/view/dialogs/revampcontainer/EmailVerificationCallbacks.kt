package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.objects.ApiError

/**
 * These are the hooks the email verification flow reports to: proceed, dismiss, loading changes,
 * API errors and plain messages.
 */
interface EmailVerificationCallbacks {
    fun onProceed()

    fun onDismiss()

    fun onLoadingChanged(isLoading: Boolean)

    fun onApiError(apiError: ApiError)

    fun onMessage(message: String)

}
