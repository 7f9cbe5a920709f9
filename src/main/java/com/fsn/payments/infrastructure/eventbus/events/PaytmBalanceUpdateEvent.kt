package com.fsn.payments.infrastructure.eventbus.events

data class PaytmBalanceUpdateEvent(val balance: Double)
