/*
 * Plain holder with no Gson annotations and no Parcelable support.
 */
package com.fsn.payments.payment_failure.model

import com.fsn.payments.enums.PaymentMethods

/**
 * modes and modesToShow default to null, so callers may pass just the message sets.
 */
data class FallbackModesData(
    val fallbackMessages: FallbackMessages?,
    val modes: Modes? = null,
    val nonFallbackMessages: FallbackMessages?,
    val modesToShow: List<PaymentMethods>? = null
)
