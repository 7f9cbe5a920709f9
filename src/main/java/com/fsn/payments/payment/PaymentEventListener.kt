/*
 * Callback contract with one no-argument method for reporting a payment event.
 */
package com.fsn.payments.payment

interface PaymentEventListener {
    fun onPaymentEvent()
}
