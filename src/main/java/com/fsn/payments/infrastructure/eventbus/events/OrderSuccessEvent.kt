package com.fsn.payments.infrastructure.eventbus.events

data class OrderSuccessEvent(val isOrderSuccess: Boolean)
