/*
 * Gson model of the selected-state background: a fractional alpha and a colour string.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class SelectedStateBackground {
    @SerializedName("alpha")
    val alpha: Double? = null

    @SerializedName("color")
    val color: String? = null
}
