/*
 * Groups up to four category levels, each a CategoryLevel and any of them possibly null.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryLevelAll(
        @SerializedName(value = "l1_Category", alternate = ["l1"])
        var l1Category: CategoryLevel? = null,
        @SerializedName(value = "l2_Category", alternate = ["l2"])
        var l2Category: CategoryLevel? = null,
        @SerializedName(value = "l3_Category", alternate = ["l3"])
        var l3Category: CategoryLevel? = null,
        @SerializedName(value = "l4_Category", alternate = ["l4"])
        var l4Category: CategoryLevel? = null
) : Parcelable
