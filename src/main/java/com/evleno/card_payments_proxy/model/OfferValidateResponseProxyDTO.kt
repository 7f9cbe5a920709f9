/*
 * Result of an offer check: a validity flag and an optional styled message.
 */
package com.evleno.card_payments_proxy.model

import android.text.SpannableStringBuilder

data class OfferValidateResponseProxyDTO(
    val isOfferValid: Boolean,
    val message: SpannableStringBuilder?
)
