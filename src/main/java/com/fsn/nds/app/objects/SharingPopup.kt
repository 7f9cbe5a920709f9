/*
 * Carries the texts, image URL and call-to-action title of a sharing popup, all optional.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle.
 */
@Parcelize
data class SharingPopup(
    @SerializedName("title") var title: String?,
    @SerializedName("subtitle") var subTitle: String?,
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("ctaTitle") var ctaTitle: String?) : Parcelable
