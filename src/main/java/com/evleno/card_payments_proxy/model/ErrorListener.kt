/*
 * Single callback through which a PaymentError is handed to the implementer.
 */
package com.evleno.card_payments_proxy.model

interface ErrorListener {
    fun onError(paymentError: PaymentError)
}
