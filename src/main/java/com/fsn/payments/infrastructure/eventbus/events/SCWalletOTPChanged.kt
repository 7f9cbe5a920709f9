/*
 * Mutable verification flag plus optional error text, which is null unless supplied.
 */
package com.fsn.payments.infrastructure.eventbus.events

data class SCWalletOTPChanged(
    var isVerified: Boolean,
    var errorMessages: String? = null
)
