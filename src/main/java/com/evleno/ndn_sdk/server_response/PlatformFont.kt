/*
 * Gson model wrapping a FontMetrics object under the "app" key.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class PlatformFont {
    @SerializedName("app")
    val app: FontMetrics? = null
}
