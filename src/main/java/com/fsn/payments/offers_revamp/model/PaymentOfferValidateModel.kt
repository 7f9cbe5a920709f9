/*
 * Carries one offer validation result: a validity flag, a message, the matched rule and the offer
 * keys.
 */
package com.fsn.payments.offers_revamp.model

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule

data class PaymentOfferValidateModel(
    val isOfferValid: Boolean,
    val message: String,
    val validateRule: PaymentOffersRule?,
    val validateOfferKeys: List<String?>
) {
    /**
     * Shorthand for a failed result: invalid, with no rule and an empty key list.
     */
    constructor(message: String) : this(false, message,
        null, emptyList())

}
