/*
 * Holds one review image's URL and review id, plus an optional paging key.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewImage(
    @Json(name = "imageUrl")  val imageUrl: String,
    @Json(name = "reviewId")  val reviewId: Int,
    val pagedKey: String?
)
