/*
 * Simpl phone and offer keys from JSON; both nullable, and offerKeys is var so it can be
 * reassigned.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

import com.google.gson.annotations.SerializedName

data class SimplDTO(
    @SerializedName("phone")
    val phoneNumber: String?,
    @SerializedName("offerKeys")
    var offerKeys: List<String>?
)
