package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class SelectedBorder {

    @SerializedName("color")
    val color: String? = null

    @SerializedName("width")
    val width: PlatformValue? = null

    /**
     * alpha is an Int here, unlike Border's Double; Gson rejects fractional values.
     */
    @SerializedName("alpha")
    val alpha: Int? = null
}
