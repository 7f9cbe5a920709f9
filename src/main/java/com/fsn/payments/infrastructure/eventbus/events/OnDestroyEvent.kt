package com.fsn.payments.infrastructure.eventbus.events

/** Sent when the payment screen is destroyed. */
class OnDestroyEvent
