package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Each platform key is optional and stays null when absent; fields have no public accessors.
 */
class PlatformStrings {

    /* Parsed from "app" */
    @SerializedName("app")
    private var app: String? = null

    /* Parsed from "desktop" */
    @SerializedName("desktop")
    private var desktop: String? = null

    /* Parsed from "web" */
    @SerializedName("web")
    private var web: String? = null
}
