/*
 * Converts Filter to and from JSON. fromJson walks the object key by key and sends each known key
 * to a nested adapter, one for each field type. It skips unknown keys and builds the Filter only
 * after the closing brace. options is the only required key, so {"options":[],"x":1} gives an
 * empty options list, childsSelected null and tag null. toJson writes the same three keys in a
 * fixed order.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
    /**
     * selectName returns each key's position in this list, so the order must match the when
     * branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("childsSelected", "options", "tags")

    private val nullableIntListAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),"childsSelected")

    private val listOptionAdapter: JsonAdapter<List<Option>> = moshi.adapter<List<Option>>(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),"options")

    private val nullableTagsAdapter: JsonAdapter<Tags?> = moshi.adapter<Tags?>(Tags::class.java, emptySet(),"tag")

    override fun toString(): String = "GeneratedJsonAdapter(Filter)"

    override fun fromJson(reader: JsonReader): Filter {
        var childsSelected: List<Int>? = null
        var options: List<Option>? = null
        var tag: Tags? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key that is not in the options list; that branch drops
            // both the name and its value, so extra server fields do not break parsing.
            when (reader.selectName(this.options)) {
                0 -> childsSelected = nullableIntListAdapter.fromJson(reader)
                // An explicit "options": null fails at once with unexpectedNull, while the two
                // nullable fields accept null.
                1 -> options = listOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                2 -> tag = nullableTagsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end with options still unset, as in {"tags":null}, throws missingProperty
        // instead of building a Filter.
        return Filter(
                childsSelected = childsSelected,
                options = options ?: throw Util.missingProperty("options_", "options", reader),
                tag = tag
        )
    }

    /**
     * A null Filter is rejected; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: Filter?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("childsSelected")
        // Whether a null childsSelected or tag appears as JSON null or is left out depends on the
        // writer's serializeNulls setting.
        this.nullableIntListAdapter.toJson(writer, `value`.childsSelected)
        writer.name("options")
        this.listOptionAdapter.toJson(writer, `value`.options)
        writer.name("tags")
        this.nullableTagsAdapter.toJson(writer, `value`.tag)
        writer.endObject()
    }
}
