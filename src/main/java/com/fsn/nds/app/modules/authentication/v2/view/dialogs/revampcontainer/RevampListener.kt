package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.response.UserAuthResponse

/**
 * Listener for events raised during the revamp authentication flow.
 */
interface RevampListener {
    /**
     * Called when login is successful.
     */
    fun onLoginSuccess(user: User)

    /**
     * Called when signup is successful.
     */
    fun onSignupSuccess(user: User)

    /**
     * Called when a retry is requested.
     */
    fun onRetry()

    /**
     * Called with an API error response.
     */
    fun onApiError(error: UserAuthResponse)

    /**
     * Called when an email is submitted during the flow.
     */
    fun onEmailSubmitted(email:String)

    /**
     * Called when the flow should be closed.
     */
    fun onClose()
}
