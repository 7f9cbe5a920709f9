/*
 * Converts between a JSON object with keys id, message, error and count and a LikeResponse,
 * reading keys in any order and writing them in a fixed order. fromJson puts each matched key into
 * a local nullable holder, handing value parsing to one child adapter per field built from the
 * Moshi instance at construction. It checks the required fields only after the object closes. id,
 * message and error must be present and non-null, while count may be absent or null.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class LikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeResponse>() {
    /**
     * The index of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order. Reordering or inserting a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "message",
        "error",
        "count",
    )
    /**
     * The last argument is the Kotlin property name "reviewId", which differs from the JSON key
     * "id". Error messages report both names.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "reviewId",
    )
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )
    private val errorAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "error"
    )
    /**
     * The boxed Integer class lets this adapter's type admit null, matching the optional count
     * property.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count",
    )

    override fun fromJson(reader: JsonReader): LikeResponse {
        // Each holder starts null, and a null left after the loop means the key never appeared.
        // That is how missing required fields are detected.
        var reviewId: Int? = null
        var message: String? = null
        var error: Boolean? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch simply
            // reassigns its holder.
            when (reader.selectName(options)) {
                0 -> {
                    val value = idAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit {"id": null} fails here, before the object is finished,
                        // rather than at the missing-property check.
                        throw Util.unexpectedNull("reviewId", "id", reader)
                    } else {
                        reviewId = value
                    }
                }
                1 -> {
                    val value = messageAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    } else {
                        message = value
                    }
                }
                2 -> {
                    val value = errorAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    } else {
                        error = value
                    }
                }
                3 -> {
                    val value = countAdapter.fromJson(reader)
                    // No null check: both an absent key and a null value leave count null.
                    count = value
                }
                -1 -> {
                    // Discards an unrecognised key together with its whole value, including nested
                    // arrays or objects, so extra fields in the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in the order id, message, error, so only the first missing one is reported.
        // For example, {"message":"ok","error":false} fails for reviewId.
        if (reviewId == null) {
            throw Util.missingProperty("reviewId", "id", reader)
        } else if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        } else if (error == null) {
            throw Util.missingProperty("error", "error", reader)
        } else {
            return LikeResponse(reviewId, message, error, count)
        }
    }

    override fun toJson(writer: JsonWriter, value: LikeResponse?) {
        if (value == null) {
            // A null top-level value is rejected; callers must wrap the adapter with nullSafe() to
            // write null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in the order id, message, error, count, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.reviewId)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * The capacity 34 is the length of "GeneratedJsonAdapter(LikeResponse)": 20 + 1 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LikeResponse")
        append(')')
    }
}
