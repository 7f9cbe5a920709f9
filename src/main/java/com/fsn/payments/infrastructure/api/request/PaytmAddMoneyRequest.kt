package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/** Body of the Paytm add-money call: the amount to add to the wallet. */
data class PaytmAddMoneyRequest(
    @SerializedName("amount") val amount: Double
)
