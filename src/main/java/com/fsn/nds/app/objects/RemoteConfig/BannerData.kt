/*
 * One banner's remote settings, with Gson JSON names and defaults such as disabled and an aspect
 * ratio of 2.0.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("enabled")
    var isEnabled: Boolean = false,
    @SerializedName("identifier")
    var identifier: String = "",
    @SerializedName("deeplink")
    var deeplink: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("aspect_ratio")
    var aspectRatio: Double = 2.0,
    @SerializedName("forLoggedInUsersOnly")
    var forLoggedInUsersOnly: Boolean = false
) {
    /**
     * The match is case-sensitive: "leaderBoard" gives true, while "leaderboard" gives false.
     */
    fun hasLeaderBoardData(): Boolean {
        return "leaderBoard".equals(identifier, ignoreCase = false)
    }
}
