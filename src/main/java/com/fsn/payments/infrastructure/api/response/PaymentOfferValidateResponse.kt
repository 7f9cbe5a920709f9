/*
 * Gson-mapped list of eligible offer strings, read from the JSON key eligibleOffers.
 */
package com.fsn.payments.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class PaymentOfferValidateResponse(
    @SerializedName("eligibleOffers")
    val eligibleOfferList: List<String>
)
