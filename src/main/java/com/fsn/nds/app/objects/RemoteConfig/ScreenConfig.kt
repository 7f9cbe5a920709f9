/*
 * Gson-mapped settings for a screen's title, description, banner and timing.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class ScreenConfig(
    @SerializedName("enabled") var enabled: Boolean? = false,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("banner_url") var bannerUrl: String?,
    @SerializedName("repeatAfterDays") var repeatAfterDays: Float? = 1.0f,
    @SerializedName("delayToShowInMillis") var delayToShowInMillis: Int? = 5000
) {
    /**
     * A null delayToShowInMillis gives 1000 ms, not the 5000 constructor default; 2500 gives
     * 2500L.
     */
    fun delayToShowInMs(): Long {
        return delayToShowInMillis?.toLong() ?: 1000L
    }
}
