/*
 * Gson model of one bank's EMI offering: bank code, name, card type, gateway id, minimum amount
 * and its list of EmiInfoByCode plans.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

/**
 * minimumAmount and paymentGatewayId arrive as JSON integers, unlike the string amounts inside
 * each plan.
 */
data class EmiInfoForAmountDTO(
    @SerializedName("bankCode")
    val bankCode: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("emiInfoByCodeList")
    val emiInfoByCodeList: List<EmiInfoByCode>,
    @SerializedName("minimumAmount")
    val minimumAmount: Int,
    @SerializedName("paymentGatewayId")
    val paymentGatewayId: Int,
    @SerializedName("cardType")
    val cardType: String
)
