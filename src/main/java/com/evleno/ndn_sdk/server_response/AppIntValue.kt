/*
 * Gson model wrapping an integer under "app"; it stays null if the key is missing.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class AppIntValue(
    @SerializedName("app")
    val app: Int? = null
)
