/*
 * One selectable choice with an id, a selected flag and display text, all required and non-null.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "id") val id: String,
    @Json(name = "isSelected") val isSelected: Boolean,
    @Json(name = "text") val text: String,
)
