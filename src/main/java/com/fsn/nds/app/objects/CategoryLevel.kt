/*
 * Pairs a category id with its name from JSON; each stays null unless set or parsed.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryLevel(
        @SerializedName(value = "id")
        var id: String? = null,
        @SerializedName(value = "name")
        var name: String? = null
) : Parcelable
