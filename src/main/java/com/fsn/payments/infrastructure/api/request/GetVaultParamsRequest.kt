package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the vault params call: whether rewards and bucket details are wanted, and the cart's
 * payment tags.
 */
data class GetVaultParamsRequest(
    @SerializedName("rewardRequired") val rewardRequired: Boolean,
    @SerializedName("bucketDetails") val bucketDetails: Boolean,
    @SerializedName("cartPaymentTags") val cartPaymentTags: String?
)
