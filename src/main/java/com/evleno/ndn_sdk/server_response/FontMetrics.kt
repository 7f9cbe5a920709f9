/*
 * Gson model of integer font size, weight and line height. Only fontWeight is public; the other
 * two are private.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class FontMetrics {
    @SerializedName("fontSize")
    private val fontSize: Int? = null

    @SerializedName("fontWeight")
    val fontWeight: Int? = null

    @SerializedName("lineHeight")
    private val lineHeight: Int? = null
}
