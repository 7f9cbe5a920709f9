/*
 * Reads and writes ReviewData as a JSON object through Moshi, using sixteen field names. fromJson
 * matches each incoming name against the options table and decodes its value with one of six
 * delegate adapters built once from the Moshi instance. It also records in a bit mask which of
 * nine particular fields were present. If all nine appeared it calls the ReviewData constructor
 * directly; otherwise it reflectively calls Kotlin's synthetic defaults constructor with that
 * mask, so absent fields take their defaults, and it caches that constructor. toJson writes all
 * sixteen fields in a fixed order.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ReviewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewData>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson and with the mask bit each branch clears; for example "title" is
   * index 11 and clears bit 11 (2048).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("childId", "createdOn",
      "reviewCreationText", "description", "id", "images", "isBuyer", "isLikedByUser", "likeCount",
      "name", "rating", "title", "customerProfileUrl", "tags", "reviewTags", "singleImageUrl")

  /**
   * One delegate serves every field of its type: this one decodes childId, likeCount and rating,
   * and a JSON null yields a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "childId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdOn")

  /**
   * Used only for id, which must not be null; fromJson still checks its result so an explicit JSON
   * null is reported as an unexpected null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBuyer")

  private val nullableListOfReviewTagsAdapter: JsonAdapter<List<ReviewTags>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewTags::class.java), emptySet(),
      "tags")

  @Volatile
  private var constructorRef: Constructor<ReviewData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReviewData)"

  override fun fromJson(reader: JsonReader): ReviewData {
    // Starts with all 32 bits set; the branches for nine of the fields clear the bit at that
    // field's index, and any bit still set tells the synthetic constructor to substitute that
    // parameter's default.
    var localMask = -1
    var childId: Int? = null
    var createdOn: String? = null
    var reviewCreationText: String? = null
    var description: String? = null
    var id: Int? = null
    var images: List<String>? = null
    var isBuyer: Boolean? = null
    var isLikedByUser: Boolean? = null
    var likeCount: Int? = null
    var name: String? = null
    var rating: Int? = null
    var title: String? = null
    var customerProfileUrl: String? = null
    var tags: List<ReviewTags>? = null
    var reviewTags: List<String>? = null
    var singleImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and an explicit JSON null still clears the
      // field's bit, so "description": null yields a null description rather than its default.
      when (reader.selectName(options)) {
        0 -> childId = nullableIntAdapter.fromJson(reader)
        1 -> createdOn = nullableStringAdapter.fromJson(reader)
        2 -> reviewCreationText = nullableStringAdapter.fromJson(reader)
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 8.inv()
        }
        4 -> {
          id = intAdapter.fromJson(reader)
          // A present but null id fails here; a missing id fails later through missingProperty.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        5 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          localMask = localMask and 32.inv()
        }
        6 -> {
          isBuyer = nullableBooleanAdapter.fromJson(reader)
          localMask = localMask and 64.inv()
        }
        7 -> isLikedByUser = nullableBooleanAdapter.fromJson(reader)
        8 -> likeCount = nullableIntAdapter.fromJson(reader)
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 512.inv()
        }
        10 -> rating = nullableIntAdapter.fromJson(reader)
        11 -> {
          title = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 2048.inv()
        }
        12 -> {
          customerProfileUrl = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 4096.inv()
        }
        13 -> {
          tags = nullableListOfReviewTagsAdapter.fromJson(reader)
          localMask = localMask and 8192.inv()
        }
        14 -> {
          reviewTags = nullableListOfStringAdapter.fromJson(reader)
          localMask = localMask and 16384.inv()
        }
        15 -> {
          singleImageUrl = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 32768.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of an unrecognised name, nested objects or arrays
          // included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constant leaves bits 0, 1, 2, 4, 7, 8, 10 and all upper bits set and clears the nine
    // others, so it matches only when all nine masked fields appeared; input holding only id and
    // title leaves 0xFFFFF7FF, so the reflective path runs.
    if (localMask == 0xFFFF0597.toInt()) {
    // All parameters with defaults are set, invoke the constructor directly
      return ReviewData(
          childId = childId,
          createdOn = createdOn,
          reviewCreationText = reviewCreationText,
          description = description,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          images = images,
          isBuyer = isBuyer,
          isLikedByUser = isLikedByUser,
          likeCount = likeCount,
          name = name,
          rating = rating,
          title = title,
          customerProfileUrl = customerProfileUrl,
          tags = tags,
          reviewTags = reviewTags,
          singleImageUrl = singleImageUrl)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ReviewData::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          List::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker slot; a missing id throws before the call is made.
      return localConstructor.newInstance(
          childId,
          createdOn,
          reviewCreationText,
          description,
          id ?: throw Util.missingProperty("id", "id", reader),
          images,
          isBuyer,
          isLikedByUser,
          likeCount,
          name,
          rating,
          title,
          customerProfileUrl,
          tags,
          reviewTags,
          singleImageUrl,
          localMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReviewData?) {
    // A null value is rejected with an exception instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on every call, nulls included; whether null entries appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("childId")
    nullableIntAdapter.toJson(writer, value_.childId)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("reviewCreationText")
    nullableStringAdapter.toJson(writer, value_.reviewCreationText)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.images)
    writer.name("isBuyer")
    nullableBooleanAdapter.toJson(writer, value_.isBuyer)
    writer.name("isLikedByUser")
    nullableBooleanAdapter.toJson(writer, value_.isLikedByUser)
    writer.name("likeCount")
    nullableIntAdapter.toJson(writer, value_.likeCount)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("customerProfileUrl")
    nullableStringAdapter.toJson(writer, value_.customerProfileUrl)
    writer.name("tags")
    nullableListOfReviewTagsAdapter.toJson(writer, value_.tags)
    writer.name("reviewTags")
    nullableListOfStringAdapter.toJson(writer, value_.reviewTags)
    writer.name("singleImageUrl")
    nullableStringAdapter.toJson(writer, value_.singleImageUrl)
    writer.endObject()
  }
}
