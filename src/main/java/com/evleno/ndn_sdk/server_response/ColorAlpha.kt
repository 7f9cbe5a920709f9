/*
 * Gson model pairing a colour string with a fractional alpha; each field stays null if its key is
 * missing.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class ColorAlpha {
    @SerializedName("color")
    val color: String? = null

    @SerializedName("alpha")
    val alpha: Double? = null
}
