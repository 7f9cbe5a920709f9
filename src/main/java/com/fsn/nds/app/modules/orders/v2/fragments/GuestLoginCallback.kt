/*
 * Handles the guest-login reply requested after order confirmation, recording the guest login
 * method when a user comes back.
 */
package com.fsn.nds.app.modules.orders.v2.fragments

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.UserCouponResponse

class GuestLoginCallback(private val fragment: PaymentResponseFragment) : ApiCallback<UserCouponResponse>() {
	override fun onSuccess(v: UserCouponResponse?) {
		v?.user?.setLoggedInMethod(fragment.context, User.LoggedInMethod.Guest)
	}

	override fun onError(e: ApiError?) {
		// With this false, the fragment's back press opens onboarding instead of going back.
		fragment.isBackAllowed = false
	}
}
