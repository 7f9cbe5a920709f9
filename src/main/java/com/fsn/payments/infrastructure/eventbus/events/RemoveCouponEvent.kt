package com.fsn.payments.infrastructure.eventbus.events

data class RemoveCouponEvent(val isRemoved: Boolean)
