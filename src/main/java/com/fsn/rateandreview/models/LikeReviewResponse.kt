/*
 * Holds a like-review reply: required status and type strings plus an optional nested LikeResponse
 * under the key response.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewResponse(
    @Json(name = "status") val status: String,
    @Json(name = "type") val type: String,
    @Json(name = "response") val likeResponse: LikeResponse?
)
