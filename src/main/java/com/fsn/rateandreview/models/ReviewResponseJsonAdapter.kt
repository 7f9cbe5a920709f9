/*
 * Reads and writes ReviewResponse as a JSON object with five keys, handing each value to an
 * adapter obtained once from the supplied Moshi. fromJson collects values into locals and always
 * calls the primary constructor, since no property has a default. toJson writes all five keys in a
 * fixed order.
 */
package com.fsn.rateandreview.models

class ReviewResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.fsn.rateandreview.models.ReviewResponse>() {

    /**
     * The position of each name here is what selectName returns, and the when in fromJson relies
     * on it for 0 to 4.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("pageKey",
        "reviewData", "reviewImages", "size", "total")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "pageKey")

    /**
     * The ReviewData values are parsed by whatever adapter this Moshi supplies for that type.
     */
    private val nullableMapAdapter: com.squareup.moshi.JsonAdapter<Map<String, com.fsn.rateandreview.models.ReviewData>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java, com.fsn.rateandreview.models.ReviewData::class.java), kotlin.collections.emptySet(), "reviewData")

    private val nullableListAdapter: com.squareup.moshi.JsonAdapter<List<com.fsn.rateandreview.models.ReviewImage>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, com.fsn.rateandreview.models.ReviewImage::class.java), kotlin.collections.emptySet(), "reviewImages")

    /**
     * Shared by size and total.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        kotlin.collections.emptySet(), "size")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.fsn.rateandreview.models.ReviewResponse {
        // A key missing from the JSON leaves its local null, and the constructor accepts null for
        // every property.
        var pageKey: String? = null
        var reviewData: Map<String, com.fsn.rateandreview.models.ReviewData>? = null
        var reviewImages: List<com.fsn.rateandreview.models.ReviewImage>? = null
        var size: Int? = null
        var total: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key is skipped together
            // with its whole value so nested content cannot desynchronize the reader.
            when (reader.selectName(this.options)) {
                0 -> pageKey = this.nullableStringAdapter.fromJson(reader)
                1 -> reviewData = this.nullableMapAdapter.fromJson(reader)
                2 -> reviewImages = this.nullableListAdapter.fromJson(reader)
                3 -> size = this.nullableIntAdapter.fromJson(reader)
                4 -> total = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.fsn.rateandreview.models.ReviewResponse(
            pageKey = pageKey, reviewData = reviewData,
            reviewImages = reviewImages,
            size = size,
            total = total)
    }

    /**
     * A null value throws; null properties go to the nullable adapters, and the writer's
     * serializeNulls setting decides whether those keys appear.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.fsn.rateandreview.models.ReviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageKey")
        this.nullableStringAdapter.toJson(writer, value_.pageKey)
        writer.name("reviewData")
        this.nullableMapAdapter.toJson(writer, value_.reviewData)
        writer.name("reviewImages")
        this.nullableListAdapter.toJson(writer, value_.reviewImages)
        writer.name("size")
        this.nullableIntAdapter.toJson(writer, value_.size)
        writer.name("total")
        this.nullableIntAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * 36 is exactly the length of GeneratedJsonAdapter(ReviewResponse).
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ReviewResponse").append(')')
        }
    }
}
