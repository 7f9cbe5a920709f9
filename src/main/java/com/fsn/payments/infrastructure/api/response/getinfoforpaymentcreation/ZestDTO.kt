package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

import com.google.gson.annotations.SerializedName

/**
 * The customer's ZestMoney account in the payment creation info, laid out like SimplDTO.
 */
data class ZestDTO(
    @SerializedName("phone")
    val zestPhone: String?,
    @SerializedName("offerKeys")
    var offerKeys: List<String>?
)
