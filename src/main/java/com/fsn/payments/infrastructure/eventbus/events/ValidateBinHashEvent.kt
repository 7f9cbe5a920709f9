package com.fsn.payments.infrastructure.eventbus.events

data class ValidateBinHashEvent(val isValid: Boolean, val message: String?)
