/*
 * Gson model of a gradient: a type string, start and end colour strings, an integer angle under
 * "degree", and a fractional alpha. Any key missing from the JSON leaves its field null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class GradientBackground {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("colorStart")
    val colorStart: String? = null

    @SerializedName("colorEnd")
    val colorEnd: String? = null

    @SerializedName("degree")
    val degree: Int? = null

    @SerializedName("alpha")
    val alpha: Double? = null
}
