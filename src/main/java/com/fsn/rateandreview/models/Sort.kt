/*
 * Models a sort block: its label text and a non-null list of Option entries.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sort(
  @Json(name = "options")
  val options: List<Option>,
  @Json(name = "text")
  val text: String
)
