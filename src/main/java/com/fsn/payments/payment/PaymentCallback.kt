package com.fsn.payments.payment

import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.viewmodel.provider.GiftCardResult

/**
 * A payment method's widget in the payment list: it gets its method and parameters, follows the
 * gift card state, and lays out its top row and pay button.
 */
interface PaymentCallback<in T> {
    fun setPaymentData(
        paymentMethod: T,
        paymentParameters: PaymentParameters,
        position: Int,
        widgetActionListener: PaymentWidgetActionListener,
    )

    /** The gift card (and wallet) state changed; amounts are worked out again. */
    fun onPaymentStateChanged(giftCardResult: GiftCardResult?)

    /** The method's data is in: views are set up and the pay button enabled. */
    fun loadInfoResponse()

    /** Opens this method, as a tap on its top row does. */
    fun select()

    fun refreshTopWidget()

    /** Shows the current amounts on the pay button. */
    fun refreshAmounts()
}
