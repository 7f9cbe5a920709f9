package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

/** Whether the revamped payment failure sheet, with fallback modes, is on. */
data class PaymentFailureRevampConfigData(
    @SerializedName("enabled") val isEnabled: Boolean = false
)
