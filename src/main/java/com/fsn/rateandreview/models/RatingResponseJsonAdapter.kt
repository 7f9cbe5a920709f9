/*
 * Maps a rating JSON object to RatingResponse and back. filter, response and sort are parsed by
 * adapters that Moshi resolves for their classes and are stored as returned, so an absent key
 * leaves that field null. status is the only required field. fromJson walks keys in any order,
 * skipping unknown ones, and checks status after the object closes.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class RatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RatingResponse>() {
    /**
     * The list position maps to the when branches: 0 filter, 1 response, 2 sort, 3 status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filter",
        "response",
        "sort",
        "status",
    )
    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(
        Filter::class.java,
        emptySet(),
        "filter",
    )
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(
        Response::class.java,
        emptySet(),
        "response",
    )
    private val sortAdapter: JsonAdapter<Sort> = moshi.adapter(
        Sort::class.java,
        emptySet(),
        "sort",
    )
    private val statusAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    override fun fromJson(reader: JsonReader): RatingResponse {
        var filter: Filter? = null
        var response: Response? = null
        var sort: Sort? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These single-expression branches have no null check, so they accept whatever
                // their adapters return.
                0 -> filter = filterAdapter.fromJson(reader)
                1 -> response = responseAdapter.fromJson(reader)
                2 -> sort = sortAdapter.fromJson(reader)
                3 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value == null) {
                        // A null status fails immediately, for example {"status": null}.
                        throw Util.unexpectedNull("status", "status", reader)
                    } else {
                        status = value
                    }
                }
                -1 -> {
                    // An unknown key and its entire value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only status is verified here. For example, {} fails with a missing status, while
        // {"status":"ok"} yields a RatingResponse with null filter, response and sort.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else {
            return RatingResponse(filter, response, sort, status)
        }
    }

    override fun toJson(writer: JsonWriter, value: RatingResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four keys are written in the fixed order filter, response, sort, status.
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 36 is the length of "GeneratedJsonAdapter(RatingResponse)": 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("RatingResponse")
        append(')')
    }
}
