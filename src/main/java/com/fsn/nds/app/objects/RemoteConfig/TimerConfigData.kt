/*
 * Gson-mapped countdown-timer settings: an on/off flag, background, text, clock and timer colour
 * strings, a ripple URL and a threshold in seconds.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Only timerThresholdSeconds has a default, so this class has no no-argument constructor.
 */
data class TimerConfigData(

    @SerializedName("enabled")
    val enabled : Boolean,

    @SerializedName("backgroundColor")
    val bgColor : String?,

    @SerializedName("rippleUrl")
    val rippleUrl :String?,

    @SerializedName("textColor")
    val textColor : String?,

    @SerializedName("clockColor")
    val clockColor: String?,

    @SerializedName("timerColor")
    val timerColor : String?,

    @SerializedName("timerThresholdSeconds")
    val timerThresholdSeconds : Long = 0

)
