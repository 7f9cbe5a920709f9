/*
 * Holds remote flags, a minimum amount and a message, read by Gson from snake_case keys and
 * Parcelable for Android.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ZestMoneyRemoteData(val enabled: Boolean = false, @SerializedName("no_cost_emi_tag") val noCostEmiTag:Boolean=false, @SerializedName("min_amount") val minAmount:Double =1000.0, val message:String = "") : Parcelable
