/*
 * Card settings whose fields Gson maps by JSON key, and which Android can pass between components
 * as a Parcelable.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both fields stay nullable despite their defaults, so readers must still handle null.
 */
@Keep
@Parcelize
data class CardConfigDataProxy(
    @SerializedName("isNativeOTPRevampEnabled")
    val isNativeOTPRevampEnabled: Boolean? = false,
    @SerializedName("binLength")
    val binLength: Int? = 6
) : Parcelable
