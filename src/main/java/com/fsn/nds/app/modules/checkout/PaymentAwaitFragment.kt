/*
 * Shows the screen for an order awaiting confirmation after payment. onViewCreated reads a
 * PaymentResponse2 from the arguments and fills in the order number and payment text. It also
 * zeroes the cart count, sends OrderSuccessEvent, clears the cached CartResponse and, for guest
 * users, starts a guest login. The PaymentAwaitCallback for that login may set isBackAllowed to
 * false. The back action and the Done button both go through onBackPressed, which opens home when
 * isBackAllowed is true and onboarding otherwise.
 */
package com.fsn.nds.app.modules.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.CartResponse
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent

class PaymentAwaitFragment : BaseNdsFragment() {

	/**
	 * It is read each time back runs, so a press before the guest-login reply arrives still goes
	 * home.
	 */
	var isBackAllowed = true

	override fun getTitleResId(): Int = 0

	override fun getLayoutId(): Int = R.layout.fragment_payment_await

	override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.PaymentAwaitPage

	override fun hasToolbar(): Boolean = true

	override fun isHomeAsUpEnabled(): Boolean = true

	override fun forwardsActivityResult(): Boolean = false

	override fun onBackPressed(): Boolean {
		if (isBackAllowed) {
			activity?.let {
				startActivity(
					ScreenRouter.createHomeReinitializedIntent(
						it,
						EventTracker.PageType.PaymentAwaitPage,
						true
					)
				)
			}
		} else {
			activity?.let {
				startActivity(ScreenRouter.createOnBoardingIntent(it))
			}
		}
		// Always returns true, so the press counts as handled whichever screen was started.
		return true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no arguments, nothing is filled in, the cart is not reset, no login runs and Done
		// gets no listener.
		this.arguments?.let {
			// The arguments must hold a PaymentResponse2 under "payment_response"; otherwise this
			// cast throws.
			val paymentResponse = it.getSerializable("payment_response") as PaymentResponse2

			//setting the Order Number
			view.findViewById<TextView>(R.id.txtOrderNo)?.text =
				getString(R.string.order_to_be_confirmed, paymentResponse.orderNo)

			//setting the Payment Information
			if ("COD".equals(paymentResponse.paymentMode, ignoreCase = true)) {
				// The mode is compared ignoring case, so "cod" also matches. Any other mode shows
				// the total amount as text.
				view.findViewById<TextView>(R.id.txtPaymentInfo)?.text =
					getString(R.string.payment_status_cod)
			} else {
				view.findViewById<TextView>(R.id.txtPaymentInfo)?.text =
					getString(
						R.string.payment_status,
						paymentResponse.totalAmount.toString()
					)
			}

			//fire the update cart quantity event
			User.getInstance(context).setCartQuantity(requireContext(), 0)
			EventBus.getInstance().send(OrderSuccessEvent(true))
			CartResponse.setInstance(null)
			//guest login
			val user = User.getInstance(context)
			if (user.isGuestUser()) {
				// The status is set to LoginPending before the request is sent. The returned
				// disposable goes into this fragment's disposables.
				user.setUserStatus(context, User.UserLoginStatus.LoginPending)
				disposables.add(
					RetrofitApiProvider(context)
						.guestLogin(PaymentAwaitCallback(this))
				)
			}

			//on Done button click
			view.findViewById<Button>(R.id.btnDone)?.setOnClickListener {
				// Done reuses the back logic, so it follows the same isBackAllowed choice.
				onBackPressed()
			}
		}
	}

	/**
	 * Left empty because the layout comes from getLayoutId and the views are filled in
	 * onViewCreated.
	 */
	override fun onCreateContent(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) {

	}

	override fun onMenuItemClicked(menuItem: MenuItem) {
		//not needed
	}
}
