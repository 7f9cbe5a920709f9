/*
 * Gson request body carrying a mobile number and an OTP code.
 */
package com.fsn.payments.otp_section

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(@SerializedName("mobile_number") var mobileNumber: String? = "", @SerializedName("otp") var otp: String = "")
