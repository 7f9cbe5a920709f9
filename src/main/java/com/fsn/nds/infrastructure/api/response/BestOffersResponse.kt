/*
 * Gson payload for a product's best offer; getData returns the object itself.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.BestOffers
import com.fsn.nds.app.objects.PDPOffer
import com.google.gson.annotations.SerializedName

class BestOffersResponse : ResponsePayload<BestOffersResponse?> {
    override fun getData(): BestOffersResponse? {
        return this
    }

    @SerializedName("bestOfferMessage")
    var bestOfferMessage: String? = null

    @SerializedName("offerBestPrice")
    var offerBestPrice = 0.0

    @SerializedName("bestOfferIdentifier")
    var bestOfferIdentifier = 0

    @SerializedName("coupons")
    var coupons: List<PDPOffer> = emptyList()

    @SerializedName("bestOfferTotalDiscount")
    var bestOfferTotalDiscount = 0.0

    @SerializedName("offers")
    var offers = coupons

    @SerializedName("bestOffers")
    var bestOffers = offers as List<BestOffers>
}
