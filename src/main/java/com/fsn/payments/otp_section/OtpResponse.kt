/*
 * Generic reply envelope whose payload type is the type parameter OtpData, which shadows the
 * OtpData class here; a missing verify_retry_left stays -1.
 */
package com.fsn.payments.otp_section

import com.google.gson.annotations.SerializedName

data class OtpResponse<OtpData>(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("data")
    val otpData: OtpData? = null,
    @SerializedName("verify_retry_left")
    val verifyRetryLeft: Int=-1,
)
