/*
 * Gson model carrying only the per-bank EMI list.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class EmiResponse(
    @SerializedName("emiInfoForAmountDTOList")
    val emiInfoForAmountDTOList: List<EmiInfoForAmountDTO>,
):ResponsePayload<EmiResponse>{
    /**
     * Returns the response itself through ResponsePayload.
     */
    override fun getData(): EmiResponse = this


}
