/*
 * Holds the similar-posts switch flag and its watch percentage read through Gson, with false and 0
 * as defaults that the two reset methods restore.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SimilarPostsConfig : Serializable {

    @Expose
    @SerializedName("enableSwitchSimilarPosts")
    private var similarPostsSwitchEnabled: Boolean = false

    val isSimilarPostsSwitchEnabled: Boolean
        get() = similarPostsSwitchEnabled

    /**
     * Outside code can only read this value; only deserialization or the reset method can change
     * it.
     */
    @Expose
    @SerializedName("switchSimilarPostsWatchPercentage")
    var switchSimilarPostsWatchPercentage: Long = 0L
        private set

    fun disableSimilarPostsSwitch() {
        this.similarPostsSwitchEnabled = false
    }

    fun resetSwitchSimilarPostsWatchPercentage() {
        this.switchSimilarPostsWatchPercentage = 0L
    }

    class SimilarPostsFactory private constructor()
}
