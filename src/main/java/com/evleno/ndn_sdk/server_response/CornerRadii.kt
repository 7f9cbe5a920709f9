/*
 * Gson model of four per-corner radii, each an integer wrapped under "app". The fields are
 * private, so Kotlin code outside the class cannot read them, though Gson still fills them by
 * reflection.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class CornerRadii {
    @SerializedName("bottomLeft")
    private val bottomLeft: AppIntValue? = null

    @SerializedName("bottomRight")
    private val bottomRight: AppIntValue? = null

    @SerializedName("topLeft")
    private val topLeft: AppIntValue? = null

    @SerializedName("topRight")
    private val topRight: AppIntValue? = null
}
