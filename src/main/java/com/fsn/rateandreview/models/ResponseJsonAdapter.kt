/*
 * Converts a Response to and from a JSON object with the keys page and reviewData. Each value is
 * handled by an adapter taken from the Moshi instance at construction. Reading matches names
 * against a prebuilt options table and skips unknown keys. A JSON null or a missing key for either
 * property fails with a JsonDataException. Writing emits both keys in a fixed order and rejects a
 * null Response, so nullable use needs nullSafe().
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * ```
 * // As defined in com.fsn.rateandreview.models.Response
 * [JsonClass(generateAdapter = true)]
 * data class Response(
 *   val page: kotlin.Int,
 *   val reviewData: kotlin.collections.List<com.fsn.rateandreview.models.ReviewData>
 * )
 * ```
 */
public class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
  /**
   * The index order here must match the branches in fromJson: 0 is page and 1 is reviewData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "page",
      "reviewData")

  private val pageAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "page")

  /**
   * The parameterized List<ReviewData> type lets Moshi find the element adapter for ReviewData.
   */
  private val reviewDataAdapter: JsonAdapter<List<ReviewData>> =
      moshi.adapter<List<ReviewData>>(Types.newParameterizedType(List::class.java,
      ReviewData::class.java), emptySet(), "reviewData")

  /**
   * Values start as null so a missing key can be detected after the loop; a repeated key
   * overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Response {
    var page: Int? = null
    var reviewData: List<ReviewData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        1 -> reviewData = reviewDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reviewData", "reviewData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed to keep the reader positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after the whole object is read, so {"page":1} is fully
    // consumed and then fails on reviewData.
    return Response(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        reviewData = reviewData ?: throw Util.missingProperty("reviewData", "reviewData",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    pageAdapter.toJson(writer, value_.page)
    writer.name("reviewData")
    reviewDataAdapter.toJson(writer, value_.reviewData)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')')
    }
}
