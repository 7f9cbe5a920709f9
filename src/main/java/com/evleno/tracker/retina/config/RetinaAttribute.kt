/*
 * Holds one key-value pair that Gson fills from JSON.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

data class RetinaAttribute(
    @SerializedName("key") val key: String = "",
    @SerializedName("value") val value: String = ""
)
