/*
 * Completes the fetch that tryAutoLogin starts. It replaces the Loading state it posted with
 * either a Result holding the user or an Error.
 */
package com.fsn.nds.app.splash

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.UserCouponResponse

/**
 * Callback for fetching user details by making a network call to server.
 */
class UserFetchCallback(private val viewModel: SplashViewModel) : ApiCallback<UserCouponResponse?>() {

    override fun onError(error: ApiError?) {
        // ensureNonNull lets a null error still produce an Error state, so observers never remain
        // on Loading.
        viewModel.userLiveData.setValue(Event(State.Error(ApiError.ensureNonNull(error).toException())))
    }

    override fun onSuccess(response: UserCouponResponse?) {
        // Both the response and its user have to be present; otherwise the reply goes through
        // onError as an unknown error.
        if (null != response && null != response.user) {
            val user = response.user
            viewModel.userLiveData.setValue(Event(State.Result(user)))
        } else {
            onError(ApiError.unknownError())
        }
    }

}
