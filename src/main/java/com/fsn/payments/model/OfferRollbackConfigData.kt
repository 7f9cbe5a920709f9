/*
 * Parcelable config model that Gson fills from the keys expGroup, enabled and pollingTime; each
 * field is nullable and defaults to an empty string, false or 0.
 */
package com.fsn.payments.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfferRollbackConfigData(
    @SerializedName("expGroup")
    val expGroup: String? = "",
    @SerializedName("enabled")
    val enabled: Boolean? = false,
    @SerializedName("pollingTime")
    val pollingTime: Int? = 0) : Parcelable
