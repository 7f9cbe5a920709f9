/*
 * Same shape as Pending: two optional FallbackMessages blocks plus a string-keyed map whose values
 * are nullable lists of nullable strings.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only the map is declared non-null.
 */
@Parcelize
data class UserDropped(
    @Expose
    @SerializedName("fallbackMessages")
    val fallbackMessages: FallbackMessages?,
    @Expose
    @SerializedName("modes")
    val modes: Map<String, List<String?>?>,
    @Expose
    @SerializedName("nonFallbackMessages")
    val nonFallbackMessages: FallbackMessages?
) : Parcelable
