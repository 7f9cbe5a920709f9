/*
 * Reads and writes Tags as a JSON object with options and text, and hands each list element to
 * Moshi's TagOption adapter. It follows the same rules as the Sort adapter: unknown names are
 * skipped, a null value throws immediately, and an absent field throws once the object is closed.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class TagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tags>() {
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("options", "text")

  /**
   * The parameterized List<TagOption> type lets Moshi build its list adapter around the TagOption
   * element adapter.
   */
  private val optionsAdapter: JsonAdapter<List<TagOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagOption::class.java), emptySet(),
      "options")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): Tags {
    var options_: List<TagOption>? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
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
    // For example, {"text":"Skin"} with no options reaches this point and throws missingProperty
    // for options.
    return Tags(
        options_ ?: throw Util.missingProperty("options_", "options", reader),
        text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Tags?) {
    // Passing null throws; a caller that needs nullable output must wrap the adapter with
    // nullSafe(), as the message says.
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
      append("GeneratedJsonAdapter(").append("Tags").append(')')
    }
}
