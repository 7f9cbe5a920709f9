package com.fsn.payments.infrastructure.eventbus.events

import com.fsn.payments.enums.PaymentMethods

/** A BNPL method's eligibility result; with showError, finalAmount is the amount that failed. */
data class BnplEligibilityCheckErrorDataEvent(
    val method: PaymentMethods,
    val showError: Boolean,
    val finalAmount: Double
)
