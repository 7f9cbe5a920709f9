/*
 * Holds the OTP payload of a send or verify reply, read by Gson from snake_case keys and made
 * Parcelable via @Parcelize; absent keys stay false or null.
 */
package com.fsn.payments.otp_section

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OtpData(
    @SerializedName("otp_status")
    val otpStatus: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("otp_length")
    val otpLength: Int? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("retry_left")
    val retryLeft: Int? = null,
    @SerializedName("verify_retry_left")
    val verifyRetryLeft: Int? = null
): Parcelable
