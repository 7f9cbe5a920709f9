/*
 * Converts an Option to and from a JSON object with keys id, isSelected and text. One String
 * adapter handles both id and text, and a Boolean adapter handles isSelected. fromJson collects
 * values in any key order, skips unknown keys, and then requires all three. A null value fails at
 * once, while an absent key fails only after the object is closed.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * The list position maps to the when branches: 0 is id, 1 is isSelected, 2 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "isSelected",
        "text",
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )
    private val isSelectedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isSelected",
    )

    override fun fromJson(reader: JsonReader): Option {
        var id: String? = null
        // Each holder stays null until its key is seen, which is what the checks after endObject
        // rely on.
        var isSelected: Boolean? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = idAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        id = value
                    }
                }
                1 -> {
                    val value = isSelectedAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    } else {
                        isSelected = value
                    }
                }
                2 -> {
                    // The String adapter is shared with id, while the error names "text" so the
                    // failing key is identified.
                    val value = idAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    } else {
                        text = value
                    }
                }
                -1 -> {
                    // An unrecognised key and its value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in the order id, isSelected, text. For example, {"text":"A"} is reported as
        // missing id first.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (isSelected == null) {
            throw Util.missingProperty("isSelected", "isSelected", reader)
        } else if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        } else {
            return Option(id, isSelected, text)
        }
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("isSelected")
        isSelectedAdapter.toJson(writer, value.isSelected)
        writer.name("text")
        // text is written with the same String adapter used for id.
        idAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * The capacity 28 is the length of "GeneratedJsonAdapter(Option)": 20 + 1 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Option")
        append(')')
    }
}
