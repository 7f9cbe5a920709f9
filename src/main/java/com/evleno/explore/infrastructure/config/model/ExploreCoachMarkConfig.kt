/*
 * Groups the feed coach-mark switch with two optional CoachMark entries read from JSON keys whose
 * names differ from the property names; Keep guards them against code shrinking.
 */
package com.evleno.explore.infrastructure.config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreCoachMarkConfig(
    @SerializedName("enableFeedCoachMarks")
    var enableFeedCoachMarks: Boolean = false,
    @SerializedName("subscribeAllFeedCoachmark")
    var feedNotificationCoachMark: CoachMark? = null,
    @SerializedName("savePostFeedCoachmark")
    var feedSavePostCoachMark: CoachMark? = null
) {

    companion object {

    }
}
