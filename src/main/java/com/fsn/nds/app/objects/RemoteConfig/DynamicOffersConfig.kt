/*
 * Gson-mapped offer popup and offer strip settings; every field is nullable, so readers must
 * handle null as well as the defaults.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-arg constructor exists, so keys absent from the JSON
 * keep these values, while an explicit JSON null overrides them.
 */
data class DynamicOffersConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("popupScreens") var popUpScreens: List<String>? = listOf(),
    @SerializedName("offerStripScreens") var offerStripScreens: List<String>? = listOf(),
    @SerializedName("popupShowDelayInSec") var popupShowDelayInSec: Int? = 0,
    @SerializedName("thresholdTimeInMin") var thresholdTimeInMin: Int? = 0,
    @SerializedName("autoDismissEnabled") var autoDismissEnabled: Boolean? = false,
    @SerializedName("autoDismissTimeInSec") var autoDismissTimeInSec: Int? = 0
)
