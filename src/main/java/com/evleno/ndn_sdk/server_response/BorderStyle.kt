package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class BorderStyle {

    /**
     * Double, as in the other alpha fields, so a fractional alpha such as 0.5 parses.
     */
    @SerializedName("alpha")
    var alpha: Double? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("width")
    var width: PlatformValue? = null
        private set
}
