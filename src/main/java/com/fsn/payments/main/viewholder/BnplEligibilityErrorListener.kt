package com.fsn.payments.main.viewholder

import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckErrorDataEvent

interface BnplEligibilityErrorListener {
    /**
     * Receives eligibility-check failures. The event may be null.
     */
    fun onBnplEligibilityCheckError(event: BnplEligibilityCheckErrorDataEvent?)
}
