package com.fsn.payments.infrastructure.eventbus.events

/** Asks BNPL widgets to check eligibility again; mobileNumber carries "true" or "false". */
data class BnplEligibilityCheckEvent(val mobileNumber: String?, val isFromSaved: Boolean = false)
