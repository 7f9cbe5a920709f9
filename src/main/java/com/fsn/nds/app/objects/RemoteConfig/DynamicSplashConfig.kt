/*
 * Gson-mapped splash settings: an optional Lottie animation, background and overlay images, an ID
 * and a start and end time.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class DynamicSplashConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("isLottieEnabled") var isLottieEnabled: Boolean? = false,
    @SerializedName("lottieURL") var lottieURL: String? = "",
    @SerializedName("backgroundURL") var backgroundURL: String? = "",
    @SerializedName("overlayURL") var overlayURL: String? = "",
    @SerializedName("uniqueID") var uniqueID: String? = "",
    @SerializedName("startTime") var startTime: Long = 0,
    @SerializedName("endTime") var endTime: Long = 0
)
