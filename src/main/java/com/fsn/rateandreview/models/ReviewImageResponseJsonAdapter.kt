/*
 * Converts ReviewImageResponse to and from a JSON object with response and status fields. fromJson
 * hands the nested response object to a ReviewResponse adapter obtained from Moshi, reads status
 * as a string, and skips unknown names. Both fields must be present and non-null, so either an
 * explicit null or a missing key throws. toJson writes both fields in a fixed order.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReviewImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response", "status")

  /**
   * All decoding of the nested object, including any checks on its own fields, is done by whatever
   * adapter Moshi supplies for ReviewResponse.
   */
  private val reviewResponseAdapter: JsonAdapter<ReviewResponse> = moshi.adapter(ReviewResponse::class.java,
      emptySet(), "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewImageResponse)"

  override fun fromJson(reader: JsonReader): ReviewImageResponse {
    var response: ReviewResponse? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          response = reviewResponseAdapter.fromJson(reader)
          if (response == null) {
            throw Util.unexpectedNull("response", "response", reader)
          }
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewImageResponse(
        response = response ?: throw Util.missingProperty("response", "response", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewImageResponse?) {
    // Null input is refused with an exception rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    reviewResponseAdapter.toJson(writer, value_.response)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
