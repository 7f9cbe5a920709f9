/*
 * Pairs a title with its color string from JSON, made Parcelable for passing between Android
 * components.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DynamicText(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("titleColor")
        var titleColor: String? = null
) : Parcelable
