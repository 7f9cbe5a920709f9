/*
 * Amount rules for a gift card, read from JSON: lower and upper limits, a list of whole-number
 * preset amounts and an integer expiry value.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardAmounts(
    @SerializedName("min_limit")
    val minLimit: Double,
    @SerializedName("max_limit")
    val maxLimit: Double,
    @SerializedName("showtabamounts")
    val gcAmounts: List<Int>,
    @SerializedName("expiry")
    val expiry: Int,
) : Parcelable
