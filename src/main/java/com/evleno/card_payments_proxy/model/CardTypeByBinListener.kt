/*
 * Asks the implementer to fetch card type details for the given card BIN.
 */
package com.evleno.card_payments_proxy.model

interface CardTypeByBinListener {
    fun makeCardTypeByBinApiCall(cardBin: String)
}
