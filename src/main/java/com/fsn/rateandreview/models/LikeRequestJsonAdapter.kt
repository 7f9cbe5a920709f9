/*
 * Converts LikeRequest to and from JSON with four required keys. fromJson collects each key into a
 * nullable local and skips unknown keys. After the object closes, it throws if any field is still
 * unset. toJson always writes reviewId, productId, flag and position in that order. One int
 * adapter and one string adapter are each shared by two fields.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LikeRequest>() {
    /**
     * The key order sets the selectName indices 0 to 3 used by the when branches below, so
     * reordering one without the other mismatches fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reviewId", "productId", "flag", "position")

    /**
     * Uses the primitive int type, so a non-numeric JSON value fails inside this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),"reviewId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),"productId")

    override fun toString(): String = "GeneratedJsonAdapter(LikeRequest)"

    override fun fromJson(reader: JsonReader): LikeRequest {
        var reviewId: Int? = null
        var productId: String? = null
        var flag: String? = null
        var position: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Each branch throws unexpectedNull on an explicit JSON null, so a key that is
                // present but null is rejected before the final check.
                0 -> reviewId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewId", "reviewId", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                2 -> flag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag", reader)
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // Unknown keys and their values, however nested, are skipped so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported here: {"reviewId":5,"productId":"p","flag":"f"} gets through
        // the loop but throws missingProperty for position.
        return LikeRequest(
                reviewId = reviewId ?: throw Util.missingProperty("reviewId", "reviewId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    /**
     * Null input is rejected; nullSafe() is needed to serialize a nullable LikeRequest.
     */
    override fun toJson(writer: JsonWriter, `value`: LikeRequest?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reviewId")
        this.intAdapter.toJson(writer, `value`.reviewId)
        writer.name("productId")
        this.stringAdapter.toJson(writer, `value`.productId)
        writer.name("flag")
        this.stringAdapter.toJson(writer, `value`.flag)
        writer.name("position")
        this.intAdapter.toJson(writer, `value`.position)
        writer.endObject()
    }
}
