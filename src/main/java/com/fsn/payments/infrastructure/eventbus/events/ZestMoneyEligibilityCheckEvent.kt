/*
 * Carries one immutable flag telling the receiver whether to run the eligibility check.
 */
package com.fsn.payments.infrastructure.eventbus.events

data class ZestMoneyEligibilityCheckEvent(
    val isToCheckZestMoneyEligibility: Boolean
)
