package com.evleno.pg_facade.razorpay.model

/**
 * No defaults: every argument must be passed, though each may be null.
 */
data class RazorPayPaymentRequestDTO2(
    val razorPayOrderId: String?,
    val amount: String?,
    val bankCode: String?,
    val isSave: Boolean?,
    val consentToSaveCard: Int?
) {
    override fun toString(): String =
        "RazorPayPaymentRequestDTO(razorPayOrderId=$razorPayOrderId, amount=$amount, bankCode=$bankCode, " +
            "isSave=$isSave, consentToSaveCard=$consentToSaveCard)"
}
