/*
 * Gson-mapped nudge settings: a nullable enabled flag, title and subtitle text, duration
 * defaulting to 10 and session to 3.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class NudgeConfig(
    @SerializedName("enabled")
    var enabled: Boolean? = false,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("duration")
    var duration: Int = 10,
    @SerializedName("session")
    var session: Int = 3
)
