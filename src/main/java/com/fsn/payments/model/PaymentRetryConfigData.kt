package com.fsn.payments.model

/**
 * Config data for retry payment.
 * isEnabled: whether payment retry is enabled.
 */
data class PaymentRetryConfigData(
    val isEnabled: Boolean = false
)
