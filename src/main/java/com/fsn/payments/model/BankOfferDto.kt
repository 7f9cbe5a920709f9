package com.fsn.payments.model

/** The cart's bank offer: its key (sent as the payment tag), id and message. */
data class BankOfferDto(
    val offerKey: String?,
    val offerId: String?,
    val offerMessage: String?
)
