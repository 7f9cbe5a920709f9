/*
 * Gson model with the same keys as GradientBackground. Only the two colours are public; alpha,
 * degree and type are parsed into private fields.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class GradientSpec {
    @SerializedName("colorStart")
    val colorStart: String? = null

    @SerializedName("colorEnd")
    val colorEnd: String? = null

    @SerializedName("alpha")
    private val alpha: Double? = null

    @SerializedName("degree")
    private val degree: Int? = null

    @SerializedName("type")
    private val type: String? = null
}
