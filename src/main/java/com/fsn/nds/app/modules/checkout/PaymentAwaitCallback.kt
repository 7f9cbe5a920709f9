/*
 * Handles the reply to the guest login started by PaymentAwaitFragment. A returned user is marked
 * as logged in through Guest. A missing user or an error sets the fragment's isBackAllowed to
 * false, so leaving the screen opens onboarding instead of home.
 */
package com.fsn.nds.app.modules.checkout

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.UserCouponResponse

class PaymentAwaitCallback(private val paymentAwaitFragment: PaymentAwaitFragment): ApiCallback<UserCouponResponse>() {
    override fun onSuccess(userCouponResponse: UserCouponResponse?) {
        val user = userCouponResponse?.user
        if (user != null) {
            user.setLoggedInMethod(paymentAwaitFragment.context, User.LoggedInMethod.Guest)
        } else {
            paymentAwaitFragment.isBackAllowed = false
        }
    }

    override fun onError(apiError: ApiError?) {
        paymentAwaitFragment.isBackAllowed = false
    }
}
