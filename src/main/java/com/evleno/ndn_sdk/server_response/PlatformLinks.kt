/*
 * Holds three private strings that Gson parses from the app, desktop and web keys; absent keys
 * stay null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class PlatformLinks {

    @SerializedName("app")
    private var app: String? = null

    @SerializedName("desktop")
    private var desktop: String? = null

    @SerializedName("web")
    private var web: String? = null
}
