/*
 * Gson serializes the two private fields under the keys token and paymentGateway.
 */
package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class DeleteSavedCardRequest(
    @SerializedName("token") private val cardIdentifier: String,
    @SerializedName("paymentGateway") private val pg: String)
