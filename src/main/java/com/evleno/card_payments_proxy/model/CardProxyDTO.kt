/*
 * Card token details whose fields Gson maps by JSON key, and which Android can pass between
 * components as a Parcelable.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * All fields are mutable and default to null, so an instance built with no arguments is valid.
 */
@Keep
@Parcelize
data class CardProxyDTO(
    @SerializedName("pgTokenReferenceId")
    var pgTokenReferenceId: String? = null,
    @SerializedName("tokenRequester")
    var tokenRequester: String? = null,
    @SerializedName("optToSaveCard")
    var optToSaveCard: Boolean? = null,
    @SerializedName("isNewToken")
    var isNewToken: Boolean? = null
) : Parcelable
