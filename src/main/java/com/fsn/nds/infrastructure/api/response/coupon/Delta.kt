/*
 * Holds the delta text nested inside a coupon's deltaCouponDTO object.
 */
package com.fsn.nds.infrastructure.api.response.coupon

import com.google.gson.annotations.SerializedName

data class Delta(
    @SerializedName("deltaText")
    val deltaText: String? = null
)
