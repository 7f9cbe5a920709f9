/*
 * Callbacks for card number entry: BIN changes, valid or invalid numbers, and all details being
 * valid.
 */
package com.evleno.card_payments_proxy.model

interface CardInputEventListener {
    fun onCardBinChanged(cardNumber: String)
    fun onInvalidCardNumberEntered()
    fun onValidCardNumberEntered()
    fun onAllValidDetailsEntered()
}
