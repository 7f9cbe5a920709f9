/*
 * Carries coachmark text, a priority flag, day and session counts and a sale start time, mapped
 * from JSON keys through @SerializedName.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class PriceRevealCoachmarkConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("ctaTitle")
    var actinoTitle: String? = null,
    @SerializedName("priority")
    var priority: Boolean? = null,
    @SerializedName("saleStartDate")
    var saleStartDate: Long? = null,
    @SerializedName("prebuzzDays")
    var prebuzzDays: Int? = null,
    @SerializedName("nudgeDays")
    var nudgeDays: Int? = null,
    @SerializedName("sessionInDay")
    var sessionPerDay: Int? = null,
    @SerializedName("duration")
    var duration: Int? = null
) {
    /**
     * Treats saleStartDate as seconds and a missing value as 0, so 1500 becomes 1500000
     * milliseconds.
     */
    val saleStartDateInMillis : Long
        get() = (saleStartDate ?: 0L) * 1000
}
