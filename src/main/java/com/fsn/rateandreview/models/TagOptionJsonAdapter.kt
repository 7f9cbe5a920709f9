/*
 * Converts TagOption to and from a JSON object with id, isSelected and text. Each field has its
 * own Moshi adapter, chosen once at construction. Reading collects the values into nullable locals
 * and builds the object only after the closing brace, so the order of fields in the input does not
 * matter.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class TagOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagOption>() {
  /**
   * Indices 0, 1 and 2 returned by selectName map to id, isSelected and text.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("id", "isSelected", "text")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val isSelectedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSelected")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): TagOption {
    var id: Int? = null
    var isSelected: Boolean? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
            // An explicit null for any of the three fields throws at once; an unknown field is
            // skipped.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            isSelected = isSelectedAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("isSelected", "isSelected", reader)
        }
        2 -> {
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
    // Any field still null here was absent; for example, {"id":1,"text":"a"} throws
    // missingProperty for isSelected.
    return TagOption(
        id ?: throw Util.missingProperty("id", "id", reader),
        isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader),
        text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TagOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are always written in the fixed order id, isSelected, text, whatever the order of the
    // input.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("isSelected")
    isSelectedAdapter.toJson(writer, value.isSelected)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TagOption").append(')')
    }
}
