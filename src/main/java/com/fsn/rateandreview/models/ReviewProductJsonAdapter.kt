/*
 * Reads and writes ReviewProduct as a JSON object whose twelve keys match the property names. Each
 * value adapter is built once from the supplied Moshi and reused. fromJson fills locals key by key
 * and keeps a bit mask of which of the three defaulted numbers were seen. It then calls the plain
 * constructor or a cached reflective defaults constructor. toJson writes the same keys in a fixed
 * order, and nested reviews and child products go through list adapters resolved from that same
 * Moshi.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ReviewProductJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewProduct>() {
  @Volatile
  private var constructorRef: Constructor<ReviewProduct>? = null

  /**
   * selectName returns the index of a name in this list, so this order must match the when
   * branches in fromJson; reordering one without the other would assign values to the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "ratingCount",
      "rating", "reviewCount", "topReview", "optionName", "childProductList", "type",
      "configurableType", "shadeBackgroundUrl", "selectedPosition")

  /**
   * One adapter serves all six String properties; the last argument is only the property name
   * Moshi uses in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ratingCount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "rating")

  private val topReviewAdapter: JsonAdapter<ArrayList<Review>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Review::class.java), emptySet(), "topReview")

  private val childProductListAdapter: JsonAdapter<ArrayList<ReviewProduct>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ReviewProduct::class.java), emptySet(), "childProductList")
  override fun fromJson(reader: JsonReader): ReviewProduct {
    reader.beginObject()
    // Starts with every bit set; bits 2, 3 and 4 stand for ratingCount, rating and reviewCount,
    // and a bit is cleared once its key is read, even when the value is null.
    var mask0 = -1
    var name: String? = null
    var id: String? = null
    var ratingCount: Int? = null
    var rating: Double? = null
    var reviewCount: Int? = null
    var topReview: ArrayList<Review>? = null
    var optionName: String? = null
    var childProductList: ArrayList<ReviewProduct>? = null
    var type: String? = null
    var configurableType: String? = null
    var shadeBackgroundUrl: String? = null
    var selectedPosition: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the value read last wins.
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          ratingCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          rating = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          reviewCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          topReview = topReviewAdapter.fromJson(reader)
        }
        6 -> {
          optionName = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          childProductList = childProductListAdapter.fromJson(reader)
        }
        8 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          configurableType = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          shadeBackgroundUrl = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          // selectedPosition has no default, so it clears no bit and a missing key leaves it null.
          selectedPosition = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present in the JSON, so the primary constructor can be used
    if (mask0 == -29) {
      // Clearing 4, 8 and 16 from -1 leaves -1 - 28 = -29, so this branch runs only when all three
      // keys were present, and an explicit JSON null is passed on as null rather than zero.
      return ReviewProduct(
          name,
          id,
          ratingCount,
          rating,
          reviewCount,
          topReview,
          optionName,
          childProductList,
          type,
          configurableType,
          shadeBackgroundUrl,
          selectedPosition)
    } else {
      // Use the synthetic defaults constructor, cached after the first lookup
      val localConstructorRef: Constructor<ReviewProduct> = this.constructorRef
          ?: ReviewProduct::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, ArrayList::class.java, String::class.java, ArrayList::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace: for JSON lacking only
      // rating, mask0 is -1 & ~4 & ~16 = -21, bit 3 stays set, and rating becomes 0.0. The
      // trailing null fills the marker parameter.
      return localConstructorRef.newInstance(
          name,
          id,
          ratingCount,
          rating,
          reviewCount,
          topReview,
          optionName,
          childProductList,
          type,
          configurableType,
          shadeBackgroundUrl,
          selectedPosition,
          mask0,
          null)
    }
  }

  /**
   * Writes all twelve keys in declaration order; null properties are handed to the nullable
   * adapters, so whether a null key appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("ratingCount")
    nullableIntAdapter.toJson(writer, value_.ratingCount)
    writer.name("rating")
    nullableDoubleAdapter.toJson(writer, value_.rating)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value_.reviewCount)
    writer.name("topReview")
    topReviewAdapter.toJson(writer, value_.topReview)
    writer.name("optionName")
    nullableStringAdapter.toJson(writer, value_.optionName)
    writer.name("childProductList")
    childProductListAdapter.toJson(writer, value_.childProductList)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("configurableType")
    nullableStringAdapter.toJson(writer, value_.configurableType)
    writer.name("shadeBackgroundUrl")
    nullableStringAdapter.toJson(writer, value_.shadeBackgroundUrl)
    writer.name("selectedPosition")
    nullableIntAdapter.toJson(writer, value_.selectedPosition)
    writer.endObject()
  }

  /**
   * The capacity 35 is exactly the length of GeneratedJsonAdapter(ReviewProduct).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReviewProduct").append(')')
  }
}
