package com.fsn.nds.app.modules.authentication.v2.view.activity

import com.fsn.nds.app.analytics.AnalyticsHelper
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.GuestLoginResponse

class GuestLoginCallback(@JvmField val activity3: BaseOnBoardingActivity) :
    ApiCallback<GuestLoginResponse>(activity3, "") {
    override fun onError(apiError: ApiError) {
        // Base handling runs first, then the activity's, then analytics tagged "welcomeScreen".
        super.onError(apiError)
        activity3.onApiError(apiError)
        AnalyticsHelper.trackGuestLoginError("welcomeScreen")
    }

    override fun onSuccess(t: GuestLoginResponse?) {
        // A null response is ignored, with no login and no error reported.
        t?.let {
            activity3.completeLogin(it.user, User.LoggedInMethod.Guest, it.coupon, 2)
        }
    }
}
