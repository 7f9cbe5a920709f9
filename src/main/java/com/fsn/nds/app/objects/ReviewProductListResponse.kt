/*
 * Wraps the productDetails list as a ResponsePayload whose data is the response itself.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

data class ReviewProductListResponse(
    @SerializedName("productDetails")
    var products: ArrayList<ReviewProduct>?
) : ResponsePayload<ReviewProductListResponse> {

    override fun getData(): ReviewProductListResponse {
        return this
    }

    /**
     * Ignores the message entirely.
     */
    override fun unwrapMessage(message: String?) {
        return
    }
}
