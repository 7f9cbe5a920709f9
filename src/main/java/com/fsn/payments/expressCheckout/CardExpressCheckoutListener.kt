package com.fsn.payments.expressCheckout

import android.view.View
import com.evleno.card_payments_proxy.model.OrderCreateResponseProxyDTO

/** What the express checkout screens ask of the sheet that holds the saved card views, by card token. */
interface CardExpressCheckoutListener {
    fun getCardView(token: String): View?

    fun isValidCvvEntered(token: String): Boolean

    fun setFocusOnCvv(token: String)

    fun consumeOrderCreateApiResponse(token: String, orderCreateResponseProxyDTO: OrderCreateResponseProxyDTO)

    fun consumePaymentCreationApiResponse(token: String)
}
