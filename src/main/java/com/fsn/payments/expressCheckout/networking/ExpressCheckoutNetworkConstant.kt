package com.fsn.payments.expressCheckout.networking

/** Paths of the express checkout api, relative to the payment api's base url. */
object ExpressCheckoutNetworkConstant {
    const val expressCheckoutURL = "payment/expressCheckout"
}
