/*
 * Groups the settings for each payment outcome, read from the JSON keys failure, pending and
 * user_dropped.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing this class; any outcome block may be null.
 */
@Keep
@Parcelize
data class FallbackModes(
    @Expose @SerializedName("failure") val failure: Failure?,
    @Expose @SerializedName("pending") val pending: Pending?,
    @Expose @SerializedName("user_dropped") val user_dropped: UserDropped?
):Parcelable
