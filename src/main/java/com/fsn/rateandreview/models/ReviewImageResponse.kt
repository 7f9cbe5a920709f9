/*
 * Wraps a ReviewResponse payload together with a status string; both fields are required.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewImageResponse(
  @Json(name = "response")
  val response: ReviewResponse,
  @Json(name = "status")
  val status: String
)
