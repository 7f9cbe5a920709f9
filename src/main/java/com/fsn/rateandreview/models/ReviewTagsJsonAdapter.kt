/*
 * Converts ReviewTags to and from a JSON object with the fields tag and type, using Moshi's
 * streaming reader and writer. Both fields share one nullable string adapter, so a missing or null
 * value becomes null rather than an error.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class ReviewTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewTags>() {
  /**
   * Index order here matches the when branches below: 0 is tag and 1 is type.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("tag", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  override fun fromJson(reader: JsonReader): ReviewTags {
    var tag: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(nameOptions)) {
        0 -> tag = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewTags(
        tag = tag,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewTags?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ReviewTags").append(')')
    }
}
