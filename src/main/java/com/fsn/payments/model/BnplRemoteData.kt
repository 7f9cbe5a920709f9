/*
 * Parcelable BNPL settings parsed with Gson, where two fields map from snake_case keys and Keep
 * stops shrinking from renaming them.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, with minAmount at 1000.00 and the polling values at zero, so the
 * class can be built without arguments.
 */
@Keep
@Parcelize
data class BnplRemoteData(
    val enabled: Boolean = false,
    val zestEnabled: Boolean = false,
    @SerializedName("no_cost_emi_tag")
    val noCostEmiTag: Boolean = false,
    @SerializedName("min_amount")
    val minAmount: Double = 1000.00,
    val message: String = "",
    val pollinInterval: Long = 0L,
    val pollingMaxAttempts: Long = 0L
) : Parcelable
