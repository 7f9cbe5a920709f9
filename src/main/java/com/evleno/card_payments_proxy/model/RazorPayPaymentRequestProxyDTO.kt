/*
 * Holds order, amount, bank and card-saving fields for a payment request, all of them nullable.
 */
package com.evleno.card_payments_proxy.model

data class RazorPayPaymentRequestProxyDTO(
    val razorPayOrderId: String?,
    val amount: String?,
    val bankCode: String?,
    val isSave: Boolean?,
    val consentToSaveCard: Int?
)
