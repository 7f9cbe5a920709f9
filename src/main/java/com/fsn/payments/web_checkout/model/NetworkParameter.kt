/*
 * Parcelable holder for a URI scheme and authority pair, kept through code shrinking.
 */
package com.fsn.payments.web_checkout.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class NetworkParameter(
    val scheme: String,
    val authority: String
) : Parcelable
