/*
 * Receives the order details fetched for a payment result and binds them to the fragment. It
 * starts a guest login when the current user is a guest, and switches between a single
 * payment-mode block and a list of payment methods. If the request fails, it opens the
 * payment-await screen with the original payment response.
 */
package com.fsn.nds.app.modules.orders.v2.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.orders.v2.adapters.PaymentMethodsAdapter
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.PaymentResponse2

class OrderConfirmationCallback(
	private val fragment: PaymentResponseFragment,
	private val paymentResponse: PaymentResponse2
) : WeakApiCallback<Order>(fragment) {
	override fun onError(e: ApiError?) {
		onComplete()
		fragment.startActivity(
			ScreenRouter.createPaymentAwaitIntent(
				fragment.activity,
				paymentResponse,
				EventTracker.PageType.OrderConfirmation
			)
		)
	}

	override fun onSuccess(orderResponse: Order) {
		fragment.bindOrder(orderResponse)
		val user = User.getInstance(fragment.context)
		if (user.isGuestUser()) {
			// The status is set to pending before the login request is sent, and
			// GuestLoginCallback then records the guest method or blocks back navigation.
			user.setUserStatus(fragment.context, User.UserLoginStatus.LoginPending)
			// Kept in the fragment's disposables alongside the order details request.
			fragment.disposables.add(
				RetrofitApiProvider(fragment.context).guestLogin(GuestLoginCallback(fragment))
			)
		}
		// A null summary list is treated as empty, which shows the single payment-mode block.
		val orderSummaryDataList = orderResponse.orderSummaryData ?: emptyList()
		if (orderSummaryDataList.size >= 1) {
			fragment.requireView().findViewById<LinearLayout>(R.id.layout_payment_mode).visibility = View.GONE
			fragment.requireView().findViewById<LinearLayout>(R.id.layout_payment_mode_list).visibility = View.VISIBLE
			val adapter = PaymentMethodsAdapter(orderSummaryDataList, fragment.getCurrencySymbol() ?: "")
			fragment.requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).adapter = adapter
			// The label wording follows the count: two or more entries use the plural string, and
			// exactly one uses the singular.
			if (orderSummaryDataList.size > 1) {
				fragment.requireView().findViewById<TextView>(R.id.txt_label_payment_method).text =
					fragment.getString(R.string.payment_methods)
			} else {
				fragment.requireView().findViewById<TextView>(R.id.txt_label_payment_method).text =
					fragment.getString(R.string.payment_method)
			}
		} else {
			fragment.requireView().findViewById<LinearLayout>(R.id.layout_payment_mode).visibility = View.VISIBLE
			fragment.requireView().findViewById<LinearLayout>(R.id.layout_payment_mode_list).visibility = View.GONE
		}
	}
}
