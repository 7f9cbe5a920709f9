/*
 * Gson fills these checkout trace flags from JSON: an overall enable flag plus separate switches
 * for screen rendering, API and flow traces.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Keys left out of the JSON stay false, but an explicit JSON null still yields null.
 */
@Parcelize
data class CheckoutFirebaseTraceEnable(
    @SerializedName("enable") val enable: Boolean? = false,
    @SerializedName("isScreenRenderingTraceEnable") val isScreenRenderingTraceEnable: Boolean? = false,
    @SerializedName("isApiTraceEnable") val isApiTraceEnable: Boolean? = false,
    @SerializedName("isFlowTraceEnable") val isFlowTraceEnable: Boolean? = false
):Parcelable
