package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/** Body of the Paytm link call that sends an OTP to the mobile number. */
data class PaytmRegisterUserRequest(
    @SerializedName("phone") val phone: String
)
