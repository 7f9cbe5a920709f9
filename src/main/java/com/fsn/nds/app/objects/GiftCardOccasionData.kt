/*
 * One gift card occasion parsed from JSON, with its name, message, full image URL and thumbnail
 * URL; only imageUrl can be reassigned after parsing.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardOccasionData(
    @SerializedName("name")
    val imageName: String?,
    @SerializedName("msg")
    val message: String?,
    @SerializedName("image")
    var imageUrl: String?,
    @SerializedName("thumb_image")
    val thumbImageUrl: String?,
) : Parcelable
