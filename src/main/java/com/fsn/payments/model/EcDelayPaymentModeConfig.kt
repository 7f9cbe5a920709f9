/*
 * Gson parses this Parcelable configuration for delayed payment modes, holding an enable flag and
 * a Lottie animation URL.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinkers from renaming or removing this class, which Gson builds by reflection.
 */
@Keep
@Parcelize
data class EcDelayPaymentModeConfig(
    @SerializedName("enable") val enable: Boolean? = false,
    @SerializedName("lottie_url") val lottieUrl: String? = ""
) : Parcelable
