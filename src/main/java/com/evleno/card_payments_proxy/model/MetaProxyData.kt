/*
 * Three nullable strings whose fields Gson maps by JSON key, and which Android can parcel.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * No field has a default, so each must be passed, though any may be null.
 */
@Keep
@Parcelize
data class MetaProxyData(
    @SerializedName("var1")
    var var1: String?,
    @SerializedName("razorpayCustId")
    var razorpayCustId: String?,
    @SerializedName("flow")
    var flow: String?,
) : Parcelable
