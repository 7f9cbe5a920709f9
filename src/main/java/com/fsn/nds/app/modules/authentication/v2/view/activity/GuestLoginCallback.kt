/*
 * Handles the result of a guest login request on behalf of an onboarding activity, passing both
 * failure and success back to it.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.infrastructure.api.response.UserCouponResponse

/**
 * The empty string goes to LoadingCallback's second parameter; activity3 also receives the login
 * outcome.
 */
class GuestLoginCallback(@JvmField val activity3: BaseOnBoardingActivity) :
    LoadingCallback<UserCouponResponse>(activity3, "") {
    override fun onError(apiError: ApiError) {
        // The super handling runs first, then the activity handles the error, and the failure is
        // tracked against the welcome screen.
        super.onError(apiError)
        activity3.onApiError(apiError)
        EventTracker.trackGuestLoginFailure("welcomeScreen")
    }

    override fun onSuccess(t: UserCouponResponse?) {
        // A null response is ignored, so no login completes; otherwise the user and coupon
        // complete a guest login with the value 2.
        t?.let {
            activity3.completeLogin(it.user, User.LoggedInMethod.Guest, it.coupon, 2)
        }
    }
}
