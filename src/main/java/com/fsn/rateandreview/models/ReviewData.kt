/*
 * Holds one review parsed from JSON by Moshi that can also be written to a Parcel. Fields the
 * server may omit are nullable. Those with defaults fall back to empty text, an empty list or
 * false when the key is absent, while an explicit null stays null. Only id must be present and
 * non-null. singleImageUrl has no JSON name annotation and can be replaced through
 * withSingleImageUrl.
 */
package com.fsn.rateandreview.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewData(@Json(name = "childId") val childId: Int?,
                      @Json(name = "createdOn") val createdOn: String?,
                      @Json(name = "reviewCreationText") val reviewCreationText: String?,
                      @Json(name = "description") val description: String? = "",
                      @Json(name = "id") val id: Int,
                      @Json(name = "images") val images: List<String>? = emptyList(),
                      @Json(name = "isBuyer") val isBuyer: Boolean? = false,
                      @Json(name = "isLikedByUser") val isLikedByUser: Boolean?,
                      @Json(name = "likeCount") val likeCount: Int?,
                      @Json(name = "name") val name: String? = "",
                      @Json(name = "rating") val rating: Int?,
                      @Json(name = "title") val title: String? = "",
                      @Json(name = "customerProfileUrl") val customerProfileUrl: String? = "",
                      @Json(name = "tags") val tags: List<ReviewTags>? = emptyList(),
                      @Json(name = "reviewTags") val reviewTags: List<String>? = emptyList(),
                      val singleImageUrl: String? = ""
): Parcelable {
  companion object {
    /**
     * Returns a copy with only singleImageUrl changed and leaves the receiver unmodified. Because
     * it is declared inside the companion, it must be imported or called from the companion's
     * scope.
     */
    fun ReviewData.withSingleImageUrl(singleImageUrl: String?): ReviewData {
      return copy(
        singleImageUrl = singleImageUrl
      )
    }
  }
}
