/*
 * Holds lower and upper app version bounds plus a list of specific versions, all nullable strings
 * with no Kotlin defaults.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

data class RetinaExcludeEventVersionCondition(
    @SerializedName("appVersionGreaterThanEqualTo") val greaterThanEqualTo: String?,
    @SerializedName("appVersionLessThanEqualTo") val lessThanEqualTo: String?,
    @SerializedName("specificVersions") val specificVersions: List<String>?
)
