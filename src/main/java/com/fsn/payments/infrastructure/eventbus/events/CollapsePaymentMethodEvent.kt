package com.fsn.payments.infrastructure.eventbus.events

data class CollapsePaymentMethodEvent(val isToCollapse: Boolean)
