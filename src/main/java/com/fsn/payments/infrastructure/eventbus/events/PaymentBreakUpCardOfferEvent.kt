package com.fsn.payments.infrastructure.eventbus.events

data class PaymentBreakUpCardOfferEvent(val offerMessage: String?)
