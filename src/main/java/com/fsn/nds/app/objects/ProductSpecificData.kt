package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

/**
 * Adds policy, delivery, cash-on-delivery and description texts to TopReviews. The
 * alterationPolicy property maps to the key atleration_policy, which must stay exactly as it is.
 */
class ProductSpecificData : TopReviews() {
    @SerializedName("atleration_policy")
    var alterationPolicy: AlterationPolicy? = null

    @SerializedName("return_and_exchanges")
    var returnExchangeDetails: String? = null

    @SerializedName("delivery_details")
    var deliveryDetails: String? = null

    @SerializedName("cash_on_delivery")
    var codDetails: String? = null

    @SerializedName("aplus_description")
    var aplusDescription: String? = null
}
