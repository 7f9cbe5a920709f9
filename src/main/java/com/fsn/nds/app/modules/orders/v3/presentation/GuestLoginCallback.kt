/*
 * Handles the UserCouponResponse call's result: success marks the returned user as logged in
 * through the guest method, and error clears the view model's order-placed flag.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.UserCouponResponse

class GuestLoginCallback(
    private val viewModel: OrderConfirmationViewModel
) : ApiCallback<UserCouponResponse>() {
    /**
     * A null response or user skips the update.
     */
    override fun onSuccess(response: UserCouponResponse?) {
        response?.user?.setLoggedInMethod(
            NDSApplication.getAppContext(),
            User.LoggedInMethod.Guest
        )
    }

    override fun onError(error: ApiError) {
        viewModel.isOrderPlaced = false
    }
}
