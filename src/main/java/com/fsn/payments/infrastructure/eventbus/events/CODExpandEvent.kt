package com.fsn.payments.infrastructure.eventbus.events

import com.fsn.payments.utils.Event

data class CODExpandEvent(val isToExpand: Event<Boolean>?)
