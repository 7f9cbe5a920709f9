/*
 * Gson model of a value per platform. Only the integer "app" entry is public; the "web" and
 * "desktop" strings are private.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class PlatformValue {
    @SerializedName("app")
    val app: Int? = null

    @SerializedName("web")
    private val web: String? = null

    @SerializedName("desktop")
    private val desktop: String? = null
}
