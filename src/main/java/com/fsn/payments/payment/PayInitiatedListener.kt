package com.fsn.payments.payment

/** Told by the pay button when a payment starts, to write its method's parameters into the order. */
interface PayInitiatedListener {
    fun onPayInitiated()
}
