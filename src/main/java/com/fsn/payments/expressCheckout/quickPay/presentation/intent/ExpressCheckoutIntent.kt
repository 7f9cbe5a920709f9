/*
 * Defines the inputs that the express checkout screen can send as a sealed hierarchy, so a `when`
 * over them can cover every case. Data classes carry the values an action needs, and objects are
 * signals with no data.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation.intent

import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheetParams
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount

sealed class ExpressCheckoutIntent {
    data class GetExpressCheckoutDataIfNotPresent(
        val params: ExpressCheckoutBottomSheetParams,
        val amount: Double
    ) : ExpressCheckoutIntent()
    object RetryExpressCheckoutData : ExpressCheckoutIntent()

    /**
     * Pairs the new toggle value with the current ExpressCheckoutAmount in one event.
     */
    data class OnWalletAmountToggled(val enabled: Boolean, val checkoutAmount: ExpressCheckoutAmount) : ExpressCheckoutIntent()
    object OnProceedToPayNow : ExpressCheckoutIntent()

    /**
     * Because cvv is nullable, any handler must accept a pay request that has no CVV.
     */
    data class OnProceedToPayNowWithCvv(val cvv: Int?) : ExpressCheckoutIntent()
    object OnOutOfStockError : ExpressCheckoutIntent()

    object OnGenericError : ExpressCheckoutIntent()
    object ProceedToFreshPaymentPage: ExpressCheckoutIntent()
}
