/*
 * Gson model holding string lists read from the JSON keys paytm and upi; Parcelable, so it can
 * pass between Android components.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Modes(
    @Expose
    @SerializedName("paytm")
    val paytm: List<String?>?,
    @Expose
    @SerializedName("upi")
    val upi: List<String?>?
) : Parcelable
