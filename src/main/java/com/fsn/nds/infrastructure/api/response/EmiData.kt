/*
 * Gson model pairing the per-bank EMI option list with FAQ and terms link strings.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class EmiData(
    @SerializedName("emiInfoForAmountDTOList")
    val emiInfoForAmountDTOList: List<EmiInfoForAmountDTO>,
    @SerializedName("faqlink")
    val faqlink: String,
    @SerializedName("tncLink")
    val tncLink: String
)
