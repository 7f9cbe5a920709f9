/*
 * Shows the order confirmation for a payment result. On content creation it reads the serialized
 * payment response from the arguments and requests the order details, which
 * OrderConfirmationCallback binds. Back navigation depends on isBackAllowed, which the guest-login
 * callback clears on failure.
 */
package com.fsn.nds.app.modules.orders.v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.PaymentResponse2

class PaymentResponseFragment : OrderConfirmationFragment() {

	var isBackAllowed: Boolean = true

	override fun onCreateContent(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
		// Without arguments no request is made and the content stays unbound.
		val arguments = arguments ?: return
		val paymentResponse = arguments.getSerializable("payment_response") as PaymentResponse2
		val provider = RetrofitApiProvider(context)
		disposables.add(
			provider.getOrderDetails(
				OrderConfirmationCallback(this, paymentResponse),
				paymentResponse.orderNo,
				paymentResponse.hashValue
			)
		)
	}

	override fun onBackPressed(): Boolean {
		if (isBackAllowed) {
			super.onBackPressed()
		} else {
			// Guest login failed: send the user to onboarding instead of going back
			startActivity(ScreenRouter.createOnBoardingIntent(activity))
		}
		// Returning true in both branches reports the back press as handled.
		return true
	}

	companion object {
		const val NO_ID = 0
	}
}
