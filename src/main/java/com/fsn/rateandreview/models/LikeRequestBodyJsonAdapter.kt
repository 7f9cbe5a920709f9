/*
 * Converts LikeRequestBody to and from a JSON object with a single required string key, "flag".
 * Unknown keys are skipped while reading. A null or absent flag makes fromJson throw instead of
 * returning a body.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LikeRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),"flag")

    override fun toString(): String = "GeneratedJsonAdapter(LikeRequestBody)"

    override fun fromJson(reader: JsonReader): LikeRequestBody {
        var flag: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // "flag": null throws unexpectedNull here; an absent flag is caught after
                // endObject.
                0 -> flag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never assigns flag, so missingProperty is thrown.
        return LikeRequestBody(
                flag = flag ?: throw Util.missingProperty("flag", "flag", reader)
        )
    }

    /**
     * A null value throws NullPointerException; wrap the adapter with nullSafe() to permit null.
     */
    override fun toJson(writer: JsonWriter, `value`: LikeRequestBody?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flag")
        stringAdapter.toJson(writer, `value`.flag)
        writer.endObject()
    }
}
