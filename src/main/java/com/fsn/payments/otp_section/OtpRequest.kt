package com.fsn.payments.otp_section

import com.google.gson.annotations.SerializedName

/**
 * Gson writes mobileNumber under the key mobile_number.
 */
data class OtpRequest(
    @SerializedName("mobile_number")
    var mobileNumber:String? ="",

)
