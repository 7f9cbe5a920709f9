/*
 * Describes one event-exclusion rule that Gson reads from JSON: an event name plus an optional
 * blocking percentage, app version conditions and attribute lists.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

/**
 * Two properties use JSON keys that differ from their names: appVersionConditions and
 * attributesList.
 */
data class RetinaConfigExcludeEventPojo(
    @SerializedName("eventName") val eventName: String = "",
    @SerializedName("blockingPercentage") val blockingPercentage: Double? = null,
    @SerializedName("appVersionConditions") val excludeEventVersionCondition: RetinaExcludeEventVersionCondition? = null,
    @SerializedName("attributesList")val attributeList: List<RetinaExcludeEventAttribute>? = mutableListOf()

)
