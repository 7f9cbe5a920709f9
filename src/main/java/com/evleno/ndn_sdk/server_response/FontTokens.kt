/*
 * Gson model holding font token strings per platform under "app", "desktop" and "web". All three
 * fields are private.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class FontTokens {
    @SerializedName("app")
    private val app: String? = null

    @SerializedName("desktop")
    private val desktop: String? = null

    @SerializedName("web")
    private val web: String? = null
}
