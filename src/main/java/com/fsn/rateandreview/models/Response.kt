/*
 * Moshi model for one page of results, pairing the page number with its reviews.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(@Json(name = "page") val page: Int,
                    @Json(name = "reviewData") val reviewData: List<ReviewData>)
