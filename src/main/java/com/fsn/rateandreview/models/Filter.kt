/*
 * Moshi model for one filter: a required options list, plus optional selected child integers and
 * optional tags, which are read from the JSON key "tags".
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
        @Json(name = "childsSelected")
        val childsSelected: List<Int>?,
        @Json(name = "options")
        val options: List<Option>,
        @Json(name = "tags")
        val tag: Tags?
)
