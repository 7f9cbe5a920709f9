/*
 * Gson model wrapping a string under "app"; it stays null when the key is absent.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class AppStringValue {
    @SerializedName("app")
    val app: String? = null
}
