/*
 * Carries a Razorpay order id, amount, bank code and card-saving choices. No field has a default,
 * so each constructor call must pass all five, and null is allowed.
 */
package com.evleno.pg_facade.razorpay.model

data class RazorPayPaymentRequestDTO2(
    @JvmField val razorPayOrderId: String?,
    @JvmField val amount: String?,
    @JvmField val bankCode: String?,
    @JvmField val isSave: Boolean?,
    @JvmField val consentToSaveCard: Int?
) {
    override fun toString(): String =
        "RazorPayPaymentRequestDTO(razorPayOrderId=$razorPayOrderId, amount=$amount, bankCode=$bankCode, " +
            "isSave=$isSave, consentToSaveCard=$consentToSaveCard)"
}
