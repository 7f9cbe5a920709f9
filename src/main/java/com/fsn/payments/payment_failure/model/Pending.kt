/*
 * Gson and Parcelable model pairing two optional message blocks with a string-keyed map of string
 * lists.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Pending(
    @Expose
    @SerializedName("fallbackMessages")
    val fallbackMessages: FallbackMessages?,
    @Expose
    @SerializedName("modes")
    val modes: Map<String,List<String?>?>,
    @Expose
    @SerializedName("nonFallbackMessages")
    val nonFallbackMessages: FallbackMessages?
) : Parcelable
