/*
 * Gson model for four optional display strings: title, subtitle, nudge and an image URL.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, so a missing JSON key yields null rather than an error.
 */
@Parcelize
data class NonFallbackMessages(
    @Expose
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @Expose
    @SerializedName("nudge")
    val nudge: String?,
    @Expose
    @SerializedName("subTitle")
    val subTitle: String?,
    @Expose
    @SerializedName("title")
    val title: String?
) : Parcelable
