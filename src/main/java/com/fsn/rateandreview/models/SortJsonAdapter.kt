/*
 * Reads and writes Sort as a JSON object with options and text, and hands the list to a Moshi
 * adapter for List<Option>. Unlike the ReviewTags adapter, both fields are required. An explicit
 * null throws at that field, and an absent field throws after the object ends.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class SortJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Sort>() {
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("options", "text")

  /**
   * Built once per adapter from a parameterized List<Option> type, so each element is converted by
   * whatever adapter Moshi has for Option.
   */
  private val optionsAdapter: JsonAdapter<List<Option>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
      "options")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): Sort {
    var options_: List<Option>? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
            // A JSON null here fails at once through unexpectedNull rather than waiting for the
            // final missing-field check.
            options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                "options", reader)
        }
        1 -> {
            text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-field checks run only after endObject, so fields may appear in any order; for
    // example, text before options still parses.
    return Sort(
        options_ ?: throw Util.missingProperty("options_", "options", reader),
        text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sort?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Sort").append(')')
    }
}
