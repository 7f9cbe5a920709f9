/*
 * Gson model of a corner radius per platform: an integer under "app" and strings under "web" and
 * "desktop". All three are private.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class PlatformCornerRadius {
    @SerializedName("app")
    private val app: Int? = null

    @SerializedName("web")
    private val web: String? = null

    @SerializedName("desktop")
    private val desktop: String? = null
}
