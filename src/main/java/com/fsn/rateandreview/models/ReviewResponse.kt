/*
 * Carries one page of review results: a page key, reviews keyed by string, review images, and the
 * page size and total, with every property optional.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewResponse (
        @Json(name = "pageKey") val pageKey: String?,
        @Json(name = "reviewData") val reviewData: Map<String, ReviewData>?,
        @Json(name = "reviewImages") val reviewImages: List<ReviewImage>?,
        @Json(name = "size") val size: Int?,
        @Json(name = "total") val total: Int?
)
