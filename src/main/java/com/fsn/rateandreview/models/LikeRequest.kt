/*
 * Parcelable, JSON-serializable like action holding a review id, product id, flag string and
 * position.
 */
package com.fsn.rateandreview.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LikeRequest(
        val reviewId: Int,
        val productId: String,
        val flag: String,
        val position: Int
): Parcelable
