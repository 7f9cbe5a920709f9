/*
 * Wraps one list of key-value attributes inside an event-exclusion rule.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

data class RetinaExcludeEventAttribute(
    @SerializedName("attributes") val attributes: MutableList<RetinaAttribute>? = mutableListOf()
)
