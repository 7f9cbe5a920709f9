/*
 * Contract for asking whether a payment is still pending, as one boolean query.
 */
package com.fsn.payments.payment

interface PaymentStatusChecker {
    fun isPaymentPending(): Boolean
}
