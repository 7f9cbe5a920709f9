/*
 * Models a tag group: its heading text and a required list of TagOption entries.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tags(
  @Json(name = "options")
  val options: List<TagOption>,
  @Json(name = "text")
  val text: String
)
