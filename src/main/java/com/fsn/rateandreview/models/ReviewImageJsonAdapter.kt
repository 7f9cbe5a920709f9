/*
 * Converts ReviewImage to and from a three-field JSON object. fromJson reads names in any order
 * through the options table, decodes imageUrl and reviewId with non-null delegates and pagedKey
 * with a nullable one, and skips unknown names. It builds the object with a direct constructor
 * call, with no mask or reflection. toJson writes the three fields in a fixed order.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReviewImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "reviewId", "pagedKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "reviewId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pagedKey")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewImage)"

  override fun fromJson(reader: JsonReader): ReviewImage {
    var imageUrl: String? = null
    var reviewId: Int? = null
    var pagedKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          // imageUrl and reviewId reject an explicit JSON null here, while a key that never
          // appears is caught only after the loop by missingProperty.
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }
        1 -> {
          reviewId = intAdapter.fromJson(reader)
          if (reviewId == null) {
            throw Util.unexpectedNull("reviewId", "reviewId", reader)
          }
        }
        // pagedKey may be absent or null; either way it is passed on as null.
        2 -> pagedKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"reviewId": 5}, imageUrl is still null here, so this throws for the missing imageUrl.
    return ReviewImage(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        reviewId = reviewId ?: throw Util.missingProperty("reviewId", "reviewId", reader),
        pagedKey = pagedKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("reviewId")
    intAdapter.toJson(writer, value_.reviewId)
    writer.name("pagedKey")
    nullableStringAdapter.toJson(writer, value_.pagedKey)
    writer.endObject()
  }
}
