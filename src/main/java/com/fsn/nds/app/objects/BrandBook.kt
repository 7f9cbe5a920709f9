/*
 * Holds a brand-book widget with its type, title and items, which Gson reads from the snake_case
 * widget_type key and the others, and which can be parcelled.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandBook(
    @SerializedName("widget_type") var widgetType: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("items") var items: ArrayList<BrandBookItems>? = null
) : Parcelable
