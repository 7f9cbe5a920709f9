/*
 * Gson model for an object whose "app" key holds a float, left null when the key is absent.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

data  class AppFloatValue(
    @SerializedName("app")
    val app: Float? = null
)
