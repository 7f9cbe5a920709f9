/*
 * Gson models for expiry settings: a component-level switch with separate offer and coupon rules,
 * each carrying timer and validity thresholds. The getters turn null flags into false and null
 * thresholds into 0.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class ExpiryDto {
    data class ComponentExpiry(
        @SerializedName("enabled") var enabled: Boolean?= false,
        @SerializedName("offer") var offer: Expiry?= null,
        @SerializedName("coupon") var coupon: Expiry?= null
    ) {
        fun isEnabled()= enabled ?: false
    }

    data class Expiry(
        @SerializedName("enabled") private val enabled: Boolean?= false,
        @SerializedName("timerThresholdSeconds") private val timerThresholdSeconds: Long?= null,
        @SerializedName("validityThresholdDays") private val validityThresholdDays: Long?= null) {
        /**
         * An absent or null threshold reads as 0.
         */
        fun getTimerThresholdSeconds(): Long = timerThresholdSeconds ?: 0L
        fun getValidityThresholdDays(): Long = validityThresholdDays ?: 0L
        fun isEnabled()= enabled ?: false
    }
}
