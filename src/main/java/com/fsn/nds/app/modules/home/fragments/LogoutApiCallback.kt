/*
 * Finishes a logout API call. On success it first sends a logout_complete analytics event with
 * logout_type set to logout. On both success and error, it then logs the user out locally,
 * completes the listener and notifies the fragment, in that order. So the local logout happens
 * even when the server call fails.
 */
package com.fsn.nds.app.modules.home.fragments

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse
import org.json.JSONObject

class LogoutApiCallback(
    val accountFragment: AccountFragment,
    val listener: LogoutCallback
) :
    ApiCallback<SimpleMessageResponse?>() {
    override fun onSuccess(result: SimpleMessageResponse?) {
        val properties: JSONObject = JSONObject().put("logout_type", "logout")
        MixpanelEvents.addCommonProperties(properties)
        MixpanelEvents.sendEvent("logout_complete", properties)
        User.getInstance(accountFragment.context).logOut(accountFragment.requireActivity())
        listener.onComplete()
        accountFragment.onLogoutComplete()
    }

    override fun onError(apiError: ApiError) {
        User.getInstance(accountFragment.context).logOut(accountFragment.requireActivity())
        listener.onComplete()
        accountFragment.onLogoutComplete()
    }
}
