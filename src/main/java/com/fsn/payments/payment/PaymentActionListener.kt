package com.fsn.payments.payment

/** Told by the pay button when the amount to pay changes. */
interface PaymentActionListener {
    fun onAmountChanged(payableAmount: Double, finalAmount: Double)
}
