/*
 * Asks the implementer to start the payment creation API call.
 */
package com.evleno.card_payments_proxy.model

interface PaymentCreationListener {
    fun makePaymentCreationApiCall()
}
