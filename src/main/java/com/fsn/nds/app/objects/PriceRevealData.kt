/*
 * A Parcelable Gson model holding mrp, sp and discount as unparsed nullable strings, so it can be
 * passed between Android components.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceRevealData(
        @SerializedName("mrp") var mrp: String? = null,
        @SerializedName("sp") var sp: String? = null,
        @SerializedName("discount") var discount: String? = null)
    : Parcelable
