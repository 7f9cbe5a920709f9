/*
 * Models the results that express checkout emits back to its screen as a sealed hierarchy. These
 * cover loading markers, fetched data, navigation steps and error redirects, so a `when` over them
 * can cover every case.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation.state

import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest

sealed class ExpressCheckoutState {

    data class ExpressCheckoutResponse(val response : QuickPayData) : ExpressCheckoutState()
    object ProceedToOldFlow : ExpressCheckoutState()



    object FewItemsWentOOS: ExpressCheckoutState()
    /**
     * ShowShimmer and HideShimmer are separate objects, so the consumer must pair them itself;
     * nothing here ties one to the other.
     */
    object ShowShimmer : ExpressCheckoutState()
    object HideShimmer : ExpressCheckoutState()

    /**
     * Carries a ready CreateOrderRequest for the order-creation step.
     */
    data class TriggerCreateOrderFlow(val request : CreateOrderRequest) : ExpressCheckoutState()


    data class WalletToggled(val checkoutAmount : ExpressCheckoutAmount) : ExpressCheckoutState()


    //errorTypes
    object RedirectToGenericError : ExpressCheckoutState()
    object RedirectToOutOfStockUseCase : ExpressCheckoutState()


    /**
     * Because option is nullable, a GetCvv can arrive without a recommended payment option.
     */
    data class GetCvv (val option: RecommendedPaymentOption?) :  ExpressCheckoutState()

    object ProceedToFreshPayment : ExpressCheckoutState()

}
