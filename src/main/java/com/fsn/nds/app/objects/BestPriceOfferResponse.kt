/*
 * Wraps the bestOffers map of keyed OfferDetail entries as a response payload; getData returns
 * this same object and unwrapMessage ignores its message.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

data class BestPriceOfferResponse(
    @SerializedName("bestOffers") val bestOffers: Map<String, OfferDetail>,
) : ResponsePayload<BestPriceOfferResponse> {
    override fun getData(): BestPriceOfferResponse = this

    override fun unwrapMessage(message: String?) {}
}
