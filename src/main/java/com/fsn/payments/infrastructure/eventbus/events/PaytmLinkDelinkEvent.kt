/*
 * Immutable value pairing a user flag with a Double balance and a mobile number.
 */
package com.fsn.payments.infrastructure.eventbus.events

data class PaytmLinkDelinkEvent(
    val isPaytmUser: Boolean,
    val balance: Double,
    val mobileNumber: String
)
