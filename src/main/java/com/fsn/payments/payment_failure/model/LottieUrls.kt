/*
 * Holds an animation URL and a polling time, both read from JSON.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * pollingTime defaults to 30 when the constructor is called without it; either value may be null.
 */
@Keep
@Parcelize
data class LottieUrls(@SerializedName("lottieUrl") val lottieUrl: String?, @SerializedName("pollingTime") val pollingTime: Int? = 30):Parcelable
