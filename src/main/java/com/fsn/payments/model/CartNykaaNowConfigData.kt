/*
 * Gson maps the enabled, payment and logoUrl JSON keys into this cart configuration, which can be
 * passed between Android components as a Parcelable.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep their defaults.
 */
@Parcelize
data class CartNykaaNowConfigData(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("payment") val payment: Boolean? = false,
    @SerializedName("logoUrl") val logoUrl: String? = ""
) : Parcelable
