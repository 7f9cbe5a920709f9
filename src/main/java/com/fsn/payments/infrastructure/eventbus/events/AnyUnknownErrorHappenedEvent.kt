package com.fsn.payments.infrastructure.eventbus.events

data class AnyUnknownErrorHappenedEvent(val source: String, val message: String)
