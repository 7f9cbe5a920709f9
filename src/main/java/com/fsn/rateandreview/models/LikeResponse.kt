/*
 * Moshi model of a like reply: the JSON key "id" maps to reviewId, alongside message, an error
 * boolean and a count that may be null.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeResponse(
        @Json(name = "id")
        val reviewId: Int,
        @Json(name = "message")
        val message: String,
        @Json(name = "error")
        val error: Boolean,
        @Json(name = "count")
        val count: Int?
)
