package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class StateBackground {

    /**
     * Double, so fractional alphas such as 0.5 parse, as in BorderStyle.
     */
    @SerializedName("alpha")
    var alpha: Double? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set
}
