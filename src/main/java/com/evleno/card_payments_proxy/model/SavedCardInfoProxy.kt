/*
 * Stored details of a saved card, including card number, BIN, expiry, gateway, bank, token, icon
 * URLs and offer keys. Every field is non-null and defaults to an empty string, or to an empty
 * list for offerKeys.
 */
package com.evleno.card_payments_proxy.model

data class SavedCardInfoProxy(
    val cardType: String = "",
    val cardNumber: String = "",
    val expiryYear: String = "",
    val expiryMonth: String = "",
    val cardName: String = "",
    val binNumber: String = "",
    val paymentGateway: String = "",
    val bankName: String = "",
    val mode: String = "",
    val token: String = "",
    val offerKeys: List<String> = listOf(),
    val issuerBankIconUrl: String = "",
    val networkTypeIconUrl: String = "",
    val last4: String = ""
)
