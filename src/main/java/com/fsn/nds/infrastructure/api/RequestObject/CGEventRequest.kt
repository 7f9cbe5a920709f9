/*
 * Gson-mapped body for a named user event, carrying a timestamp, user ID and nested order
 * properties under snake_case keys.
 */
package com.fsn.nds.infrastructure.api.RequestObject

import com.google.gson.annotations.SerializedName

data class CGEventRequest(
    @SerializedName("timestamp")
    val timeStamp: String,

    @SerializedName("event_name")
    val eventName: String,

    @SerializedName("user_id")
    val userId:String,

    @SerializedName("event_properties")
    val eventProperties:EventProperties
)
