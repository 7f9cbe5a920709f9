package com.evleno.pg_facade.cashfree.model

/** The server's hash for a CashFree payment; it is appended to the checkout address. */
data class CashFreePaymentHash(
    val paymentHash: String? = null
)
