/*
 * An order id, amount and conversion flag that Gson maps by JSON key and Android can parcel.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Fields are non-null and have no defaults, so each construction must supply all three.
 */
@Keep
@Parcelize
data class OrderProxyDTO(
    @SerializedName("orderId")
    var orderId: String,
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("isOrderConversion")
    var isOrderConversion: Boolean
) : Parcelable
