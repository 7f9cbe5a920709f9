package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes this as the card's number and pin.
 */
data class GetGiftCardBalanceRequest(
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("cardPin") val cardPin: String?
)
