/*
 * Remote configuration for the card entry screen; Boolean fields default to false and text fields
 * to empty strings.
 */
package com.evleno.card_payments_proxy.model

data class CardRemoteConfigDataProxy(
    val showAutoSelectedCheckBox: Boolean = false,
    val isConfirmCardTokenization: Boolean = false,
    val checkBoxText: String = "",
    val checkBoxTextClickablePart: String = ""
)
