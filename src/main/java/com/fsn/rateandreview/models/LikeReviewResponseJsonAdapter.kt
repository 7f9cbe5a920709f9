/*
 * Reads and writes the LikeReviewResponse JSON envelope with keys status, type and response.
 * fromJson gathers each key into a local, using one String adapter for both status and type and a
 * LikeResponse adapter for the nested object. It rejects the result if status or type is absent or
 * null. An absent response gives a null likeResponse, and toJson writes the three keys in a fixed
 * order.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class LikeReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeReviewResponse>() {
    /**
     * The list position drives the when branches: 0 is status, 1 is type, 2 is response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "type",
        "response",
    )
    private val statusAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )
    /**
     * Nested parsing goes to whatever adapter Moshi resolves for LikeResponse, so that adapter's
     * required-field rules apply inside response.
     */
    private val responseAdapter: JsonAdapter<LikeResponse> = moshi.adapter(
        LikeResponse::class.java,
        emptySet(),
        "likeResponse",
    )

    override fun fromJson(reader: JsonReader): LikeReviewResponse {
        var status: String? = null
        var type: String? = null
        var likeResponse: LikeResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    } else {
                        status = value
                    }
                }
                1 -> {
                    // The String adapter is reused for type, while the error still names "type" so
                    // messages point at the right key.
                    val value = statusAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        type = value
                    }
                }
                2 -> {
                    val value = responseAdapter.fromJson(reader)
                    // The result is stored without a null check, so a null returned here does not
                    // fail the parse.
                    likeResponse = value
                }
                -1 -> {
                    // An unknown key and its entire value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // status is checked before type, so {"type":"x"} reports the missing status.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            return LikeReviewResponse(status, type, likeResponse)
        }
    }

    override fun toJson(writer: JsonWriter, value: LikeReviewResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("type")
        statusAdapter.toJson(writer, value.type)
        writer.name("response")
        responseAdapter.toJson(writer, value.likeResponse)
        writer.endObject()
    }

    /**
     * The capacity 40 is the length of "GeneratedJsonAdapter(LikeReviewResponse)": 20 + 1 + 18 +
     * 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LikeReviewResponse")
        append(')')
    }
}
