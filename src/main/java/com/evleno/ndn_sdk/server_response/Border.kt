/*
 * Gson model of a border: a colour string, a width given as an integer under "app", and an alpha
 * stored as a Double so fractional values parse.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Border {

    @SerializedName("color")
    val color: String? = null

    @SerializedName("width")
    val width: AppIntValue? = null

    @SerializedName("alpha")
    val alpha: Double? = null
}
