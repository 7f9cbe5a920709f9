/*
 * Paytm phone and offer keys, read from JSON keys phone and offerKeys; both declared non-null.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

import com.google.gson.annotations.SerializedName

data class PaytmUserDTO(
    @SerializedName("phone")
    val paytmPhone: String,
    @SerializedName("offerKeys")
    val offerKeys: List<String>
)
