/*
 * Gson model with the same colour and alpha keys as ColorAlpha; missing keys leave null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class ColorAlphaPair {
    @SerializedName("color")
    val color: String? = null

    @SerializedName("alpha")
    val alpha: Double? = null
}
