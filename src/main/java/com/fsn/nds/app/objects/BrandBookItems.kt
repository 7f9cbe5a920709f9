/*
 * Holds one brand book entry that Gson fills from JSON keys such as "is_clickable"; Parcelable
 * lets it travel in an Intent or Bundle.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandBookItems(
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("identifier")
        var identifier: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("is_clickable")
        var isClickable: Boolean? = null
) : Parcelable
