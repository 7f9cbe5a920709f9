package com.fsn.payments.infrastructure.eventbus.events

/** Sent when the wallet is checked or unchecked; balance is the wallet balance applied. */
data class NykaaWalletCheckEvent(
    val isChecked: Boolean = false,
    val isFromSavedPayments: Boolean = false,
    val isSufficientBalance: Boolean = false,
    val balance: Double = 0.0
)
