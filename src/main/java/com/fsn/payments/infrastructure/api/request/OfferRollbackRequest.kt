/*
 * Gson serializes the private fields under the keys orderId and mode.
 */
package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class OfferRollbackRequest constructor(
    @SerializedName("orderId") private val orderId: String,
    @SerializedName("mode") private val mode: String
)
