/*
 * Holds Gson-mapped expiry and polling times plus a Lottie URL, each null when missing from the
 * JSON.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("expiryTime") var expiryTime: Int? = null,
    @SerializedName("pollingTime") var pollingTime: Int? = null,
    @SerializedName("lottieUrl") var lottieUrl: String? = null
)
