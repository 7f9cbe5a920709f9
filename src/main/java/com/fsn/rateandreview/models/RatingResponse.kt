/*
 * Top-level rating reply: filter, response and sort are optional objects, and status is a required
 * string.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingResponse(
    @Json(name = "filter") val filter: Filter?,
    @Json(name = "response") val response: Response?,
    @Json(name = "sort") val sort: Sort?,
    @Json(name = "status") val status: String
)
