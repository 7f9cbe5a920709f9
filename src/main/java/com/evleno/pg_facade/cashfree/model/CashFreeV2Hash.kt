package com.evleno.pg_facade.cashfree.model

/** The answer of a CashFree v2 payment request; data.hash opens its checkout. */
data class CashFreeV2Hash(
    val data: Data? = null
) {
    data class Data(
        val hash: String? = null
    )
}
