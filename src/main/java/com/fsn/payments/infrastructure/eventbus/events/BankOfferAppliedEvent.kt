package com.fsn.payments.infrastructure.eventbus.events

data class BankOfferAppliedEvent(val isApplied: Boolean, val offerMessage: String?)
