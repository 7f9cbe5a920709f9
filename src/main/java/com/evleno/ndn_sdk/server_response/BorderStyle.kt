package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class BorderStyle {

    /**
     * Int here, so a fractional alpha such as 0.5 fails Gson parsing.
     */
    @SerializedName("alpha")
    var alpha: Int? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("width")
    var width: PlatformValue? = null
        private set
}
