package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

/** The express checkout delay screen: whether it is on, and for which payment modes ("cc", "dc", ...). */
data class ExpressCheckoutDelayConfig(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("payment_modes") val paymentModes: Map<String, EcDelayPaymentModeConfig>? = null
)
