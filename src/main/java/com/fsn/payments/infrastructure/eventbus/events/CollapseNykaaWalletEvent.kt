package com.fsn.payments.infrastructure.eventbus.events

data class CollapseNykaaWalletEvent(val isToCollapse: Boolean, val isPaymentMethodExpandedByDefault: Boolean)
