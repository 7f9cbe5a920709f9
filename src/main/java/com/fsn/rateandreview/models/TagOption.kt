/*
 * Models one selectable tag choice: an integer id, a selected flag and display text, all required
 * in JSON.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagOption(
  @Json(name = "id")
  val id: Int,
  @Json(name = "isSelected")
  val isSelected: Boolean,
  @Json(name = "text")
  val text: String
)
