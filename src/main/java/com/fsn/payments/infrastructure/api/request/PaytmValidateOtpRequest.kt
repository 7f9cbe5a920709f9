package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/** Body of the Paytm link call that checks the OTP; state is the one the send call returned. */
data class PaytmValidateOtpRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("otp") val otp: String,
    @SerializedName("state") val state: String
)
