package com.fsn.payments.main.viewholder

import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckErrorDataEvent

interface BnplEligibilityErrorListener {
    /**
     * Receives eligibility-check results (showError false reports a passing method).
     */
    fun onBnplEligibilityCheckError(event: BnplEligibilityCheckErrorDataEvent)
}
