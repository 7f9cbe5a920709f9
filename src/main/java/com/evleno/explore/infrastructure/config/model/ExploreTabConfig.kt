/*
 * Holds the explore tab's name and the tab-bar coach-mark text read from JSON. The name is private
 * and is read through a getter that falls back to "Explore" when it is null or empty.
 */
package com.evleno.explore.infrastructure.config.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExploreTabConfig : Serializable {

    @Expose
    @SerializedName("exploreTabName")
    private var exploreTabName: String = "Explore"

    @Expose
    @SerializedName("enableTabbarCoachmark")
    var enableTabbarCoachmark: Boolean = false

    @Expose
    @SerializedName("tabbarCoachmarkTitle")
    var tabbarCoachmarkTitle: String = ""

    @Expose
    @SerializedName("tabbarCoachmarkDescription")
    var tabbarCoachmarkDescription: String = ""

    fun getExploreTabName(): String {
        return if (TextUtils.isEmpty(exploreTabName).not()) exploreTabName else "Explore"
    }

    fun resetTabbarCoachmarkDescription() {
        tabbarCoachmarkDescription = ""
    }

    fun resetTabbarCoachmarkTitle() {
        tabbarCoachmarkTitle = ""
    }

    fun disableTabbarCoachmark() {
        enableTabbarCoachmark = false
    }

    companion object {
        /**
         * Lives in the companion because exploreTabName is private; writing "Explore" restores its
         * initializer value.
         */
        fun resetExploreTabName(c: ExploreTabConfig) {
            c.exploreTabName = "Explore"
        }
    }
}
