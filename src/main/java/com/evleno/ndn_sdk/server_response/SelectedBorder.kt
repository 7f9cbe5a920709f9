package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class SelectedBorder {

    @SerializedName("color")
    val color: String? = null

    @SerializedName("width")
    val width: PlatformValue? = null

    /**
     * alpha is a Double, as in Border, so fractional values parse.
     */
    @SerializedName("alpha")
    val alpha: Double? = null
}
