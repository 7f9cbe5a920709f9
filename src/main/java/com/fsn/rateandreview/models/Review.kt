package com.fsn.rateandreview.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A top review shown on the product page. createdAt is rewritten with the display date once it
 * has been formatted.
 */
@Parcelize
data class Review(
    val id: String?,
    val title: String?,
    var createdAt: String?,
    val detail: String?,
    val userRating: String?,
    val likes: String?,
    val nickname: String?,
    val verifiedBuyer: Boolean,
    val reviewCreationText: String?,
    val customerProfileUrl: String?,
    val childId: String?,
    val images: List<String>?,
    val tags: List<ReviewTags>?
) : Parcelable
