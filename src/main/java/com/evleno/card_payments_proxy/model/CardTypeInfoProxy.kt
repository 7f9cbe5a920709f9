/*
 * Result of a card type lookup by BIN; every field is nullable and defaults to null.
 */
package com.evleno.card_payments_proxy.model

data class CardTypeInfoProxy(
    val bin: String? = null,
    val type: String? = null,
    val networkType: String? = null,
    val issuerBankIconUrl: String? = null,
    val networkTypeIconUrl: String? = null
)
