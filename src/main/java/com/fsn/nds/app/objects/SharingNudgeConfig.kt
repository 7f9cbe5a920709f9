/*
 * Holds the Gson-mapped settings for a sharing nudge: whether it is on, its texts, numeric limits,
 * an error message for the maximum limit, and a nested NudgeConfig.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply only when Kotlin code omits those arguments; the nudgeConfig property is read
 * from the JSON key "pdpCoachmark".
 */
data class SharingNudgeConfig(
    @SerializedName("enabled")var enabled: Boolean = false,
    @SerializedName("title")var title: String?,
    @SerializedName("subtitle")var subtitle: String?,
    @SerializedName("duration")var duration: Int = 6,
    @SerializedName("session")var session: Int = 3,
    @SerializedName("maxLimit")var maxLimit: Int = 10,
    @SerializedName("errorForMaxLimit")var errorForMaxLimit: String,
    @SerializedName("sharingHeaderText")var sharingHeaderText: String,
    @SerializedName("pdpCoachmark")var nudgeConfig: NudgeConfig?)
