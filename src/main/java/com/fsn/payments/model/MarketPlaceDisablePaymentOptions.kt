package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

/** A payment method a marketplace seller does not accept for the order. */
data class MarketPlaceDisablePaymentOptions(
    @SerializedName("paymentMethod") val paymentMethod: String? = null
)
