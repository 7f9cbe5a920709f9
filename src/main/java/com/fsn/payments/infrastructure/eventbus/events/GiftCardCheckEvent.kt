package com.fsn.payments.infrastructure.eventbus.events

data class GiftCardCheckEvent(
    val balance: Double,
    val isApplied: Boolean,
    val giftCardNumber: String?,
    val giftCardPin: String?
)
